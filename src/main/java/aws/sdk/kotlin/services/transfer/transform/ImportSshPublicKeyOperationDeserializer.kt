/*
 * Turns the HTTP response of the ImportSshPublicKey operation into either an
 * ImportSshPublicKeyResponse or a thrown exception. The deserializer class checks the status
 * first. A non-success status goes to throwImportSshPublicKeyError, which never returns. For a
 * success, the body is read in full and passed to deserializeImportSshPublicKeyOperationBody,
 * which fills a builder. Error handling reads the body, parses out an error code, and picks a
 * typed exception deserializer by that code.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.transfer.model.ImportSshPublicKeyResponse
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

class ImportSshPublicKeyOperationDeserializer : HttpDeserialize<ImportSshPublicKeyResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ImportSshPublicKeyResponse {
        // throwImportSshPublicKeyError returns Nothing, so the lines below run only for success
        // statuses.
        if (!response.status.isSuccess()) throwImportSshPublicKeyError(context, response)
        val builder = ImportSshPublicKeyResponse.Builder()
                
        // When readAll yields null, the builder is built with all its fields unset.
        response.body.readAll()?.let { payload ->
            deserializeImportSshPublicKeyOperationBody(builder, payload)
        }

        return builder.build()
    }
}

internal suspend fun throwImportSshPublicKeyError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been consumed by readAll. The per-code deserializers and the error
    // metadata are therefore given wrappedResponse, which carries the payload bytes that were
    // already read.
    val wrappedResponse = response.withPayload(payload)
    // If the error body cannot be parsed, a generic TransferException is thrown with the parse
    // failure as its cause. It gets response metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val e = TransferException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // Any code not listed here, for example "ThrottlingException", falls to a plain
    // TransferException built from the parsed message.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServiceError" -> InternalServiceErrorDeserializer().deserialize(context, wrappedResponse)
        "InvalidRequestException" -> InvalidRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceExistsException" -> ResourceExistsExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> TransferException(errorDetails.message)
    }
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeImportSshPublicKeyOperationBody(builder: ImportSshPublicKeyResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val SERVERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ServerId"))
    val SSHPUBLICKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SshPublicKeyId"))
    val USERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SERVERID_DESCRIPTOR)
        field(SSHPUBLICKEYID_DESCRIPTOR)
        field(USERNAME_DESCRIPTOR)
    }

    // Missing fields stay unset on the builder, and fields with any other index are skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                SERVERID_DESCRIPTOR.index -> builder.serverId = deserializeString()
                SSHPUBLICKEYID_DESCRIPTOR.index -> builder.sshPublicKeyId = deserializeString()
                USERNAME_DESCRIPTOR.index -> builder.userName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
