package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.HomeDirectoryMapEntry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes a HomeDirectoryMapEntry as a struct with the keys "Entry" and "Target". The descriptors
 * are rebuilt on every call.
 */
fun serializeHomeDirectoryMapEntryDocument(serializer: Serializer, input: HomeDirectoryMapEntry) {
        val ENTRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Entry")) 
val TARGET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Target")) 
val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(ENTRY_DESCRIPTOR)
    field(TARGET_DESCRIPTOR)
}

        val rootDescriptor = OBJ_DESCRIPTOR
        serializer.serializeStruct(rootDescriptor) {
            // A null field is left out of the output entirely, not written as null.
            input.entry?.let { input ->
                field(ENTRY_DESCRIPTOR, input) }
            input.target?.let { input ->
                field(TARGET_DESCRIPTOR, input) }

        }
    }
