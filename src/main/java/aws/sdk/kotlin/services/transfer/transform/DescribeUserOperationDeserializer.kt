/*
 * Turns a DescribeUser HTTP response into a DescribeUserResponse or a thrown exception. Failed
 * statuses go to throwDescribeUserError, which buffers the body once, reads the error code and
 * throws the typed exception it maps to. Successful bodies go to
 * deserializeDescribeUserOperationBody, which reads ServerId as a string. It hands the nested User
 * object to deserializeDescribedUserDocument on the same deserializer.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.transfer.model.DescribeUserResponse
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

internal class DescribeUserOperationDeserializer : HttpDeserialize<DescribeUserResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeUserResponse {
        // throwDescribeUserError returns Nothing, so the builder is created only for a success
        // status.
        if (!response.status.isSuccess()) throwDescribeUserError(context, response)
        val builder = DescribeUserResponse.Builder()
        // If readAll gives null, build() runs with serverId and user both null.
        response.body.readAll()?.let { deserializeDescribeUserOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwDescribeUserError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The exception deserializers read the body again after this stream is consumed, so they are
    // passed wrappedResponse with the buffered payload.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body itself fails to parse, a generic TransferException is thrown with that
        // failure as cause and null error details.
        val e = TransferException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // A code not matched here falls back to a plain TransferException carrying the parsed message.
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

internal fun deserializeDescribeUserOperationBody(builder: DescribeUserResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val SERVERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ServerId"))
    val USER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("User"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SERVERID_DESCRIPTOR)
        field(USER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Registered keys fill their builder fields, unknown ones are skipped, and null ends
            // the loop. For example, {"ServerId":"s1"} sets serverId to s1 and leaves user null.
            when (findNextFieldIndex()) {
                SERVERID_DESCRIPTOR.index -> builder.serverId = deserializeString()
                USER_DESCRIPTOR.index -> builder.user = deserializeDescribedUserDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
