/*
 * Turns a DescribeExecution HTTP response into a DescribeExecutionResponse or a thrown exception.
 * A non-success status goes to throwDescribeExecutionError, which buffers the body, reads the
 * error code and throws the matching typed exception. A success passes the body bytes to
 * deserializeDescribeExecutionOperationBody, which fills a builder. That function hands the nested
 * Execution object to deserializeDescribedExecutionDocument on the same deserializer.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.transfer.model.DescribeExecutionResponse
import aws.sdk.kotlin.services.transfer.model.TransferException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class DescribeExecutionOperationDeserializer : HttpDeserialize<DescribeExecutionResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeExecutionResponse {
        // The error function returns Nothing, so a failed status never reaches the builder.
        if (!response.status.isSuccess()) throwDescribeExecutionError(context, response)
        val builder = DescribeExecutionResponse.Builder()
        // A null body skips parsing, so build() runs with execution and workflowId still null.
        response.body.readAll()?.let { deserializeDescribeExecutionOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwDescribeExecutionError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // readAll consumes the body stream, and each exception deserializer below reads the body
    // again. So they are given wrappedResponse, which carries the buffered bytes.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body gives a generic TransferException. Its cause is the parse
        // failure, and its metadata has no error details.
        val e = TransferException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // Any code not listed becomes a plain TransferException with the parsed message; metadata is
    // attached in every case before the throw.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServiceError" -> InternalServiceErrorDeserializer().deserialize(context, wrappedResponse)
        "InvalidRequestException" -> InvalidRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> TransferException(errorDetails.message)
    }
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeDescribeExecutionOperationBody(builder: DescribeExecutionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val EXECUTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Execution"))
    val WORKFLOWID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WorkflowId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXECUTION_DESCRIPTOR)
        field(WORKFLOWID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Unknown keys are skipped and null ends the object. For example,
            // {"WorkflowId":"w1","Extra":1} sets workflowId to w1, skips Extra and leaves
            // execution null.
            when (findNextFieldIndex()) {
                EXECUTION_DESCRIPTOR.index -> builder.execution = deserializeDescribedExecutionDocument(deserializer)
                WORKFLOWID_DESCRIPTOR.index -> builder.workflowId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
