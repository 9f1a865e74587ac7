/*
 * Writes a HomeDirectoryMapEntry through the given Serializer as a struct with two string fields,
 * JSON names Entry and Target. The descriptors are rebuilt on every call, and a field whose value
 * is null is left out of the output.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.HomeDirectoryMapEntry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeHomeDirectoryMapEntryDocument(serializer: Serializer, input: HomeDirectoryMapEntry) {
        val ENTRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Entry")) 
val TARGET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Target")) 
val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(ENTRY_DESCRIPTOR)
    field(TARGET_DESCRIPTOR)
}

        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // A null entry or target writes nothing for that field, so an input with both null
            // produces an empty struct.
            input.entry?.let {
                field(ENTRY_DESCRIPTOR, it) }
            input.target?.let {
                field(TARGET_DESCRIPTOR, it) }

        }
    }
