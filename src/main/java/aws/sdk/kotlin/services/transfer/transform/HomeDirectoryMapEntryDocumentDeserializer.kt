/*
 * Reads one JSON object with "Entry" and "Target" string keys into a HomeDirectoryMapEntry. Both
 * values are copied as plain strings with no conversion. Other keys are skipped, and the loop
 * stops when findNextFieldIndex returns null at the end of the object.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.HomeDirectoryMapEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeHomeDirectoryMapEntryDocument(deserializer: Deserializer): HomeDirectoryMapEntry {
    val builder = HomeDirectoryMapEntry.Builder()
    val ENTRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Entry"))
    val TARGET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Target"))
    val OBJ_DESCRIPTOR =
        SdkObjectDescriptor.build {
            field(ENTRY_DESCRIPTOR)
            field(TARGET_DESCRIPTOR)
        }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ENTRY_DESCRIPTOR.index -> builder.entry = deserializeString()
                TARGET_DESCRIPTOR.index -> builder.target = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // A key that never appeared leaves its builder property unassigned going into build(). For
    // example, {"Entry":"/"} yields an entry with no target set here.
    return builder.build()
}
