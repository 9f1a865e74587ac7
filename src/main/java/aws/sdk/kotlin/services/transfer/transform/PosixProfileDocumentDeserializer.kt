/*
 * Reads a PosixProfile from a JSON object, taking Gid and Uid as integers and SecondaryGids as a
 * list of integers. It uses the same key-by-key loop as the other document deserializers, with a
 * nested list read for the one list member.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.PosixProfile
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePosixProfileDocument(deserializer: Deserializer): PosixProfile {
    val builder = PosixProfile.Builder()
    val GID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Gid"))
    val SECONDARYGIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SecondaryGids"))
    val UID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Uid"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GID_DESCRIPTOR)
        field(SECONDARYGIDS_DESCRIPTOR)
        field(UID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                GID_DESCRIPTOR.index -> builder.gid = deserializeInt()
                // The elements are gathered into a fresh list, so an empty JSON array gives an
                // empty list, while a missing key leaves secondaryGids unset. For example, [1,
                // null, 3] ends up as [1, 3].
                SECONDARYGIDS_DESCRIPTOR.index -> builder.secondaryGids = deserializer.deserializeList(SECONDARYGIDS_DESCRIPTOR) {
                    val col0 = mutableListOf<Int>()
                    while (hasNextElement()) {
                        // null elements are consumed and dropped
                        if (nextHasValue()) col0.add(deserializeInt()) else deserializeNull()
                    }
                    col0
                }
                UID_DESCRIPTOR.index -> builder.uid = deserializeInt()
                // The loop stops only when no further key remains; unknown keys are passed over by
                // skipValue in the else branch.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
