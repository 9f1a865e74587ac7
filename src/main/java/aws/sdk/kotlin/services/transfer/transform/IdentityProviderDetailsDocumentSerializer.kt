package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.IdentityProviderDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Uses the same JSON keys as the deserializer, so the output can be read back by it.
 */
fun serializeIdentityProviderDetailsDocument(serializer: Serializer, input: IdentityProviderDetails) {
        val DIRECTORYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DirectoryId")) 
val FUNCTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Function")) 
val INVOCATIONROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("InvocationRole")) 
val URL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Url")) 
val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(DIRECTORYID_DESCRIPTOR)
    field(FUNCTION_DESCRIPTOR)
    field(INVOCATIONROLE_DESCRIPTOR)
    field(URL_DESCRIPTOR)
}

        val rootDescriptor = OBJ_DESCRIPTOR
        // Fields are written in a different order than they are registered. That is harmless here
        // because JSON object member order carries no meaning.
        serializer.serializeStruct(rootDescriptor) {
            // Null fields are omitted, so an input with every field null produces an empty struct.
            input.url?.let { input ->
                field(URL_DESCRIPTOR, input) }
            input.invocationRole?.let { input ->
                field(INVOCATIONROLE_DESCRIPTOR, input) }
            input.directoryId?.let { input ->
                field(DIRECTORYID_DESCRIPTOR, input) }
            input.function?.let { input ->
                field(FUNCTION_DESCRIPTOR, input) }

        }
    }
