/*
 * Builds an ExecutionStepResult from a JSON object with "Error", "Outputs" and "StepType" keys.
 * The nested "Error" object is handed to deserializeExecutionErrorDocument, "Outputs" is kept as a
 * raw string, and "StepType" is converted with WorkflowStepType.fromValue. Any other key is
 * skipped.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.ExecutionStepResult
import aws.sdk.kotlin.services.transfer.model.WorkflowStepType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeExecutionStepResultDocument(deserializer: Deserializer): ExecutionStepResult {
    val builder = ExecutionStepResult.Builder()
    val ERROR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Error"))
    val OUTPUTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Outputs"))
    val STEPTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StepType"))
    val OBJ_DESCRIPTOR =
        SdkObjectDescriptor.build {
            field(ERROR_DESCRIPTOR)
            field(OUTPUTS_DESCRIPTOR)
            field(STEPTYPE_DESCRIPTOR)
        }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested call reads the error object from the same deserializer. When it
                // returns, the stream is past that object, and this loop resumes with the next
                // field.
                ERROR_DESCRIPTOR.index -> builder.error = deserializeExecutionErrorDocument(deserializer)
                OUTPUTS_DESCRIPTOR.index -> builder.outputs = deserializeString()
                STEPTYPE_DESCRIPTOR.index -> builder.stepType = WorkflowStepType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
