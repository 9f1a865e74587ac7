/*
 * Turns a JSON object holding two arrays, "OnExceptionSteps" and "Steps", into ExecutionResults.
 * Both arrays are read the same way: each element goes to deserializeExecutionStepResultDocument,
 * and null elements are consumed but not added, so a resulting list can be shorter than its JSON
 * array. Unrecognised keys are skipped, and the loop ends when findNextFieldIndex reports no more
 * fields.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.ExecutionResults
import aws.sdk.kotlin.services.transfer.model.ExecutionStepResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeExecutionResultsDocument(deserializer: Deserializer): ExecutionResults {
    val builder = ExecutionResults.Builder()
    val ONEXCEPTIONSTEPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("OnExceptionSteps"))
    val STEPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Steps"))
    val OBJ_DESCRIPTOR =
        SdkObjectDescriptor.build {
            field(ONEXCEPTIONSTEPS_DESCRIPTOR)
            field(STEPS_DESCRIPTOR)
        }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The list is built in full inside deserializeList and only then assigned, so a
                // repeated key replaces the earlier list instead of appending to it.
                ONEXCEPTIONSTEPS_DESCRIPTOR.index -> builder.onExceptionSteps =
                    deserializer.deserializeList(ONEXCEPTIONSTEPS_DESCRIPTOR) {
                        val col0 = mutableListOf<ExecutionStepResult>()
                        while (hasNextElement()) {
                            // For an array like [step, null, step], deserializeNull reads the null
                            // and continue skips the add, giving a list of two results.
                            val el0 = if (nextHasValue()) { deserializeExecutionStepResultDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                STEPS_DESCRIPTOR.index -> builder.steps =
                    deserializer.deserializeList(STEPS_DESCRIPTOR) {
                        val col1 = mutableListOf<ExecutionStepResult>()
                        while (hasNextElement()) {
                            val el1 = if (nextHasValue()) { deserializeExecutionStepResultDocument(deserializer) } else { deserializeNull(); continue }
                            col1.add(el1)
                        }
                        col1
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
