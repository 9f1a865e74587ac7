/*
 * Reads a WorkflowDetail from a JSON object, taking its ExecutionRole and WorkflowId strings.
 * deserializeWorkflowDetailsDocument calls it once for each non-null element of an OnUpload array.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.WorkflowDetail
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeWorkflowDetailDocument(deserializer: Deserializer): WorkflowDetail {
    val builder = WorkflowDetail.Builder()
    val EXECUTIONROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ExecutionRole"))
    val WORKFLOWID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WorkflowId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXECUTIONROLE_DESCRIPTOR)
        field(WORKFLOWID_DESCRIPTOR)
    }

    // Each call begins at the current position of the shared deserializer and consumes exactly one
    // object. That is why the list reader in WorkflowDetails can call it repeatedly and continue
    // with the next element.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                EXECUTIONROLE_DESCRIPTOR.index -> builder.executionRole = deserializeString()
                WORKFLOWID_DESCRIPTOR.index -> builder.workflowId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
