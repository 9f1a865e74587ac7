/*
 * Turns the HTTP response of a DeleteServer call into a DeleteServerResponse or a thrown
 * exception. On a success status it returns an empty response without reading the body. Otherwise
 * throwDeleteServerError buffers the body, parses an error code from the headers and payload, and
 * throws the typed exception that code maps to.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.transfer.model.DeleteServerResponse
import aws.sdk.kotlin.services.transfer.model.TransferException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class DeleteServerOperationDeserializer : HttpDeserialize<DeleteServerResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteServerResponse {
        // throwDeleteServerError returns Nothing, so reaching the next line means the status was a
        // success.
        if (!response.status.isSuccess()) throwDeleteServerError(context, response)

        val builder = DeleteServerResponse.Builder()
        return builder.build()
    }
}

internal suspend fun throwDeleteServerError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body is read once and wrapped, so every per-code deserializer below reads the same
    // buffered bytes.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // A payload that cannot be parsed still ends as a TransferException, with the parse
        // failure as its cause and null error details.
        throw TransferException("Failed to parse response as 'awsJson1_1' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // A code not listed here becomes a plain TransferException that carries only the parsed
    // message.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServiceError" -> InternalServiceErrorDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidRequestException" -> InvalidRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> TransferException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, the fallback included.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
