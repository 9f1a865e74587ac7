/*
 * Turns the HTTP response of a DeleteSshPublicKey call into a DeleteSshPublicKeyResponse or a
 * thrown exception. A success status yields an empty response without reading the body. Any other
 * status goes to throwDeleteSshPublicKeyError, which buffers the body and parses the error code.
 * It then throws the matching typed exception, or a generic TransferException.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.transfer.model.DeleteSshPublicKeyResponse
import aws.sdk.kotlin.services.transfer.model.TransferException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class DeleteSshPublicKeyOperationDeserializer : HttpDeserialize<DeleteSshPublicKeyResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteSshPublicKeyResponse {
        // The error path never returns, because its return type is Nothing.
        if (!response.status.isSuccess()) throwDeleteSshPublicKeyError(context, response)

        val builder = DeleteSshPublicKeyResponse.Builder()
        return builder.build()
    }
}

internal suspend fun throwDeleteSshPublicKeyError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // Wrapping the buffered payload lets each error deserializer read the body again after it was
    // consumed here.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure becomes a TransferException with the original exception as its cause and
        // no parsed details.
        val e = TransferException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // Only four codes map to typed exceptions. Any other code, "AccessDeniedException" among them,
    // falls to a TransferException built from the parsed message.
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
