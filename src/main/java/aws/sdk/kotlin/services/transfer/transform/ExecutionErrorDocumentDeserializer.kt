/*
 * Reads a JSON object with "Message" and "Type" keys into an ExecutionError, walking its fields
 * one at a time and filling a builder. Keys are matched through the descriptors registered in
 * OBJ_DESCRIPTOR. Unknown keys are skipped, and a key that never appears leaves that builder
 * property as it was.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.ExecutionError
import aws.sdk.kotlin.services.transfer.model.ExecutionErrorType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeExecutionErrorDocument(deserializer: Deserializer): ExecutionError {
    val builder = ExecutionError.Builder()
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR =
        SdkObjectDescriptor.build {
            field(MESSAGE_DESCRIPTOR)
            field(TYPE_DESCRIPTOR)
        }
    // Each pass asks for the next known field index. A null index means the object has ended, and
    // that is the only way out of the loop.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // The raw string is turned into an ExecutionErrorType by fromValue instead of
                // being stored as text.
                TYPE_DESCRIPTOR.index -> builder.type = ExecutionErrorType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
