package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.TagStepDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes TagStepDetails as a JSON object with an optional Name string and an optional Tags array.
 * Each tag in the array is encoded by serializeTagDocument, so the tag objects sit nested inside
 * the array in list order.
 */
internal fun serializeTagStepDetailsDocument(serializer: Serializer, input: TagStepDetails) {
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // A null tags list leaves out the Tags key, whereas an empty list writes an empty array.
        input.tags?.let { it0 ->
            listField(TAGS_DESCRIPTOR) {
                for (el0 in it0) {
                    // asSdkSerializable pairs the tag with serializeTagDocument, so the nested
                    // object is written through the same serializer and lands inside this array.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeTagDocument))
                }
            }
        }
    }
}
