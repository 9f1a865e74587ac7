/*
 * Turns a ListServers HTTP response into a ListServersResponse, or throws a TransferException.
 * deserialize sends any non-success status to throwListServersError, which returns Nothing. That
 * function reads the body, parses the error code and message, and picks a deserializer for the
 * code. It then attaches error metadata and throws. On success,
 * deserializeListServersOperationBody walks the JSON object one key at a time into the response
 * builder.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.transfer.model.ListServersResponse
import aws.sdk.kotlin.services.transfer.model.ListedServer
import aws.sdk.kotlin.services.transfer.model.TransferException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ListServersOperationDeserializer : HttpDeserialize<ListServersResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListServersResponse {
        if (!response.status.isSuccess()) {
            // This call always throws, so the builder code below runs only for success statuses.
            throwListServersError(context, response)
        }
        val builder = ListServersResponse.Builder()

        val payload = response.body.readAll()
        // A null payload skips parsing, so build() returns a response with nextToken and servers
        // unset.
        if (payload != null) {
            deserializeListServersOperationBody(builder, payload)
        }

        return builder.build()
    }
}

suspend fun throwListServersError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been read above. The wrapped response carries those bytes so the
    // per-code deserializer and the metadata step can still use them.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // A body that can't be parsed as an error becomes a generic exception with the parse
        // failure as its cause and no error details in its metadata.
        val e = TransferException("Failed to parse response as 'awsJson1_1' error", ex)

        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // Codes are matched exactly. Any other code, including one with different case, falls to a
    // generic TransferException that carries the parsed message.
    val deserializer = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer()
        "InternalServiceError" -> InternalServiceErrorDeserializer()
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer()
        "InvalidRequestException" -> InvalidRequestExceptionDeserializer()
        else -> null
    }

    val e = when (deserializer) {
        null -> TransferException(errorDetails.message)
        else -> deserializer.deserialize(context, wrappedResponse)
    }

    // Both the specific and the generic exception get metadata from the wrapped response and the
    // parsed details before they are thrown.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}
fun deserializeListServersOperationBody(builder: ListServersResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val SERVERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Servers"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(SERVERS_DESCRIPTOR)
    }

    val deserializerStruct = deserializer.deserializeStruct(OBJ_DESCRIPTOR)
    loop@while (true) {
        // findNextFieldIndex gives the index of the next key that matches a descriptor. It returns
        // null at the end of the object. Keys that match no descriptor reach the else branch and
        // are skipped, so extra fields don't stop parsing.
        when (deserializerStruct.findNextFieldIndex()) {
            NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializerStruct.deserializeString()
            SERVERS_DESCRIPTOR.index -> builder.servers =
                deserializer.deserializeList(SERVERS_DESCRIPTOR) {
                    val col0 = mutableListOf<ListedServer>()
                    // For example, a Servers array of [a, null, b] gives a list of two entries,
                    // because each null element is read and discarded.
                    while (hasNextElement()) {
                        // null elements are consumed and dropped
                        if (nextHasValue()) {
                            // Each element is read with the outer deserializer, which holds the
                            // current position in the payload.
                            val el0 = deserializeListedServerDocument(deserializer)
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
            null -> break@loop
            else -> deserializerStruct.skipValue()
        }
    }
}
