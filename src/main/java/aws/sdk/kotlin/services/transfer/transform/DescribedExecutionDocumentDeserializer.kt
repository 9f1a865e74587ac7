/*
 * Reads a DescribedExecution object from a deserializer positioned at it, such as the Execution
 * member of a DescribeExecution response, and returns the built value. The nested
 * InitialFileLocation and Results objects go to their own document deserializers on the same
 * deserializer. Reading then resumes in this object after each of them returns.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.DescribedExecution
import aws.sdk.kotlin.services.transfer.model.ExecutionStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDescribedExecutionDocument(deserializer: Deserializer): DescribedExecution {
    val builder = DescribedExecution.Builder()
    val EXECUTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ExecutionId"))
    val INITIALFILELOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("InitialFileLocation"))
    val RESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Results"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXECUTIONID_DESCRIPTOR)
        field(INITIALFILELOCATION_DESCRIPTOR)
        field(RESULTS_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Unknown keys are skipped and absent keys leave their fields null. For example,
            // {"ExecutionId":"x"} sets only executionId.
            when (findNextFieldIndex()) {
                EXECUTIONID_DESCRIPTOR.index -> builder.executionId = deserializeString()
                INITIALFILELOCATION_DESCRIPTOR.index -> builder.initialFileLocation = deserializeFileLocationDocument(deserializer)
                RESULTS_DESCRIPTOR.index -> builder.results = deserializeExecutionResultsDocument(deserializer)
                // Status arrives as a JSON string and is converted with ExecutionStatus.fromValue.
                STATUS_DESCRIPTOR.index -> builder.status = ExecutionStatus.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
