/*
 * Turns the HTTP response of a CreateUser call into either a CreateUserResponse or a thrown
 * exception. CreateUserOperationDeserializer.deserialize checks the status first. A non-success
 * status goes to throwCreateUserError, which reads the error body, maps its error code to a typed
 * exception and throws it. A success body goes to deserializeCreateUserOperationBody, which fills
 * the response builder with ServerId and UserName.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.transfer.model.CreateUserResponse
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

internal suspend fun throwCreateUserError(
    context: ExecutionContext,
    response: HttpResponse,
): Nothing {
    // The body is read once into memory, and wrappedResponse carries those bytes, so each
    // per-error deserializer below reads this payload instead of the original body.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    // If the error envelope itself cannot be decoded, a generic TransferException wrapping the
    // cause is thrown, with no error details attached.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // a deserialization error will be converted to a generic service exception
        val e = TransferException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // An error code such as "ResourceExistsException" selects ResourceExistsExceptionDeserializer.
    // Any code not listed here falls back to a generic TransferException that carries only the
    // decoded message.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServiceError" -> InternalServiceErrorDeserializer().deserialize(context, wrappedResponse)
        "ResourceExistsException" -> ResourceExistsExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidRequestException" -> InvalidRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> TransferException(errorDetails.message)
    }
    // Metadata is attached to both the matched and the fallback exceptions before throwing.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * A property whose key is absent from the JSON is left unset on the builder.
 */
internal fun deserializeCreateUserOperationBody(builder: CreateUserResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val SERVERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ServerId"))
    val USERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SERVERID_DESCRIPTOR)
        field(USERNAME_DESCRIPTOR)
    }

    // For {"ServerId":"s-1","UserName":"u","Extra":1}, serverId becomes "s-1", userName becomes
    // "u" and Extra is skipped. The loop ends when findNextFieldIndex returns null.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                SERVERID_DESCRIPTOR.index -> builder.serverId = deserializeString()
                USERNAME_DESCRIPTOR.index -> builder.userName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class CreateUserOperationDeserializer : HttpDeserialize<CreateUserResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateUserResponse {
        // throwCreateUserError returns Nothing, so a failed response never reaches the builder.
        if (!response.status.isSuccess()) throwCreateUserError(context, response)
        val builder = CreateUserResponse.Builder()
        // If readAll yields null, body parsing is skipped and the response is built with no fields
        // set.
        response.body.readAll()?.let { deserializeCreateUserOperationBody(builder, it) }
        return builder.build()
    }
}
