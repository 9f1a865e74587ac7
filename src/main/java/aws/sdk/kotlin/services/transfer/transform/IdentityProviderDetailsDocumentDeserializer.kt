/*
 * Reads an IdentityProviderDetails from a Deserializer positioned at a struct. The four string
 * descriptors are registered in the object descriptor, and deserializeStruct walks the input,
 * matching each field's index to set a builder property. The builder is built once the struct
 * ends.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.IdentityProviderDetails
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeIdentityProviderDetailsDocument(deserializer: Deserializer): IdentityProviderDetails {
    val builder = IdentityProviderDetails.Builder()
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

    
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields may arrive in any order. findNextFieldIndex returns null when no fields remain,
        // which ends the loop. Any other index matches no descriptor, and its value is skipped so
        // extra fields do not stop parsing. A field that is absent stays null in the built object.
        loop@while(true) {
            when (findNextFieldIndex()) {
                DIRECTORYID_DESCRIPTOR.index -> builder.directoryId = deserializeString()
                FUNCTION_DESCRIPTOR.index -> builder.function = deserializeString()
                INVOCATIONROLE_DESCRIPTOR.index -> builder.invocationRole = deserializeString()
                URL_DESCRIPTOR.index -> builder.url = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
