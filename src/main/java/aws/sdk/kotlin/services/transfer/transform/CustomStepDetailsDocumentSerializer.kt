/*
 * Writes a CustomStepDetails into the given serializer as a JSON object with Name and Target
 * string members, each only when non-null.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.CustomStepDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCustomStepDetailsDocument(serializer: Serializer, input: CustomStepDetails) {
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val TARGET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Target"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(TARGET_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // With both fields null the result is an empty object {} rather than an omitted one, since
        // serializeStruct still opens and closes it.
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.target?.let { field(TARGET_DESCRIPTOR, it) }
    }
}
