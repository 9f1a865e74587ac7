/*
 * Reads an SshPublicKey from a JSON object, keeping its SshPublicKeyBody and SshPublicKeyId
 * strings. Both members are optional on the builder, so an object with neither key still builds,
 * leaving them unset.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.SshPublicKey
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSshPublicKeyDocument(deserializer: Deserializer): SshPublicKey {
    val builder = SshPublicKey.Builder()
    val SSHPUBLICKEYBODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SshPublicKeyBody"))
    val SSHPUBLICKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SshPublicKeyId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SSHPUBLICKEYBODY_DESCRIPTOR)
        field(SSHPUBLICKEYID_DESCRIPTOR)
    }

    // Each recognised key is read as a string regardless of its content. Unknown keys are consumed
    // by skipValue so parsing stays aligned with the input, and the loop ends when no key remains.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                SSHPUBLICKEYBODY_DESCRIPTOR.index -> builder.sshPublicKeyBody = deserializeString()
                SSHPUBLICKEYID_DESCRIPTOR.index -> builder.sshPublicKeyId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
