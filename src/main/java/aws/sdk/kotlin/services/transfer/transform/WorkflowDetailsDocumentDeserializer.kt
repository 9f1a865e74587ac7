package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.WorkflowDetail
import aws.sdk.kotlin.services.transfer.model.WorkflowDetails
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeWorkflowDetailsDocument(deserializer: Deserializer): WorkflowDetails {
    val builder = WorkflowDetails.Builder()
    val ONUPLOAD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("OnUpload"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ONUPLOAD_DESCRIPTOR)
    }

    // Reads WorkflowDetails from a JSON object whose only known member, OnUpload, is an array of
    // WorkflowDetail objects. It uses the usual field loop and hands each array element to
    // deserializeWorkflowDetailDocument.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The element reader is given the same deserializer, so it parses from the current
                // position and leaves the stream ready for hasNextElement.
                ONUPLOAD_DESCRIPTOR.index -> builder.onUpload = deserializer.deserializeList(ONUPLOAD_DESCRIPTOR) {
                    val col0 = mutableListOf<WorkflowDetail>()
                    while (hasNextElement()) {
                        // null elements are consumed and dropped
                        if (nextHasValue()) col0.add(deserializeWorkflowDetailDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                // Keys other than OnUpload are consumed by skipValue in the else branch; the loop
                // leaves once the object has no more keys.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
