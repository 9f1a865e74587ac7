/*
 * Turns a DescribeServer HTTP response into a DescribeServerResponse or throws. Non-success
 * statuses go to throwDescribeServerError, which buffers the body, parses the error code and
 * throws the matching typed exception with metadata attached. Success bodies go to
 * deserializeDescribeServerOperationBody. Its one known field, Server, is read by
 * deserializeDescribedServerDocument on the same deserializer.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.transfer.model.DescribeServerResponse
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

internal class DescribeServerOperationDeserializer : HttpDeserialize<DescribeServerResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeServerResponse {
        // The error function returns Nothing, so control reaches the builder only on success.
        if (!response.status.isSuccess()) throwDescribeServerError(context, response)
        val builder = DescribeServerResponse.Builder()
        // With a null body nothing is parsed and server stays null.
        response.body.readAll()?.let { deserializeDescribeServerOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwDescribeServerError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The stream is read once here, but the exception deserializers read the body again. So they
    // receive wrappedResponse, which holds the buffered payload.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // A failure to parse the error body becomes the cause of a generic TransferException whose
        // metadata has no error details.
        val e = TransferException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // Codes outside these four become a plain TransferException with the parsed message.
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

internal fun deserializeDescribeServerOperationBody(builder: DescribeServerResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val SERVER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Server"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SERVER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Server is the only known key and any other key is skipped. So a body of {"Other":1}
            // runs until null and leaves server unset.
            when (findNextFieldIndex()) {
                SERVER_DESCRIPTOR.index -> builder.server = deserializeDescribedServerDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
