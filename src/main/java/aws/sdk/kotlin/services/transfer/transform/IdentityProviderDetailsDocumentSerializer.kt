/*
 * Writes an IdentityProviderDetails as a struct with four optional string fields. It uses the same
 * JSON names as deserializeIdentityProviderDetailsDocument, so a written object can be read back.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.IdentityProviderDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeIdentityProviderDetailsDocument(serializer: Serializer, input: IdentityProviderDetails) {
        // The descriptors are created on each call, and their JSON names must match the
        // deserializer's names exactly for a round trip to work.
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

        // Fields are written in the order Url, InvocationRole, DirectoryId, Function, which
        // differs from the descriptor order. Each field is written only when its value is
        // non-null, so an input with every field null produces an empty struct.
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            input.url?.let {
                field(URL_DESCRIPTOR, it) }
            input.invocationRole?.let {
                field(INVOCATIONROLE_DESCRIPTOR, it) }
            input.directoryId?.let {
                field(DIRECTORYID_DESCRIPTOR, it) }
            input.function?.let {
                field(FUNCTION_DESCRIPTOR, it) }

        }
    }
