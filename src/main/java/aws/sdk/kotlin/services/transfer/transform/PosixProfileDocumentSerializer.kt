/*
 * Writes a PosixProfile as a JSON object into a serializer owned by the caller, in the order Gid,
 * SecondaryGids, Uid, and omits any member that is null.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.PosixProfile
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePosixProfileDocument(serializer: Serializer, input: PosixProfile) {
    val GID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Gid"))
    val SECONDARYGIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SecondaryGids"))
    val UID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Uid"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GID_DESCRIPTOR)
        field(SECONDARYGIDS_DESCRIPTOR)
        field(UID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.gid?.let { field(GID_DESCRIPTOR, it) }
        // A null list leaves the key out entirely, but a non-null empty list is still written as
        // an empty array. Each element goes through serializeInt, so [10, 20] gives
        // "SecondaryGids":[10,20].
        input.secondaryGids?.let { it0 ->
            listField(SECONDARYGIDS_DESCRIPTOR) {
                for (el0 in it0) {
                    serializeInt(el0)
                }
            }
        }
        input.uid?.let { field(UID_DESCRIPTOR, it) }
    }
}
