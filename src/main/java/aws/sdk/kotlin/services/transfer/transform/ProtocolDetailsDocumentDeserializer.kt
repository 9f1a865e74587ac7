/*
 * Reads a ProtocolDetails object and keeps only its PassiveIp string. Any other key is skipped,
 * and an object without PassiveIp builds with passiveIp unset.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.ProtocolDetails
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeProtocolDetailsDocument(deserializer: Deserializer): ProtocolDetails {
    val builder = ProtocolDetails.Builder()
    val PASSIVEIP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PassiveIp"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PASSIVEIP_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The loop has the same shape as in the other document deserializers, so adding a
            // member means registering a descriptor in OBJ_DESCRIPTOR and adding a branch here.
            when (findNextFieldIndex()) {
                PASSIVEIP_DESCRIPTOR.index -> builder.passiveIp = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
