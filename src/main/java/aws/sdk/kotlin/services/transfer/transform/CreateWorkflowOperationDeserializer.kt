/*
 * Turns the HTTP response of the CreateWorkflow call into a CreateWorkflowResponse or a thrown
 * exception. deserialize checks the status first. A failing status goes to
 * throwCreateWorkflowError, which maps the parsed error code to an exception. A successful body
 * goes to deserializeCreateWorkflowOperationBody, which fills the builder from the JSON WorkflowId
 * field.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.transfer.model.CreateWorkflowResponse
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

class CreateWorkflowOperationDeserializer : HttpDeserialize<CreateWorkflowResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateWorkflowResponse {
        // throwCreateWorkflowError returns Nothing, so the lines below run only for success
        // statuses.
        if (!response.status.isSuccess()) {
            throwCreateWorkflowError(context, response)
        }

        val builder = CreateWorkflowResponse.Builder()
        val payload = response.body.readAll()

        // With a null body the response is built without setting any field.
        if (payload != null) {
            deserializeCreateWorkflowOperationBody(builder, payload)
        }
        return builder.build()
    }
}

internal suspend fun throwCreateWorkflowError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been read, so the wrapped response carries the payload for the per-code
    // deserializers and the metadata.
    val wrappedResponse = response.withPayload(payload)
    // If the error body cannot be parsed, a TransferException is thrown with the parse failure as
    // its cause and null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val e = TransferException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // For example, code "ResourceExistsException" selects ResourceExistsExceptionDeserializer; any
    // unlisted code becomes a plain TransferException with the parsed message.
    val ex = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServiceError" -> InternalServiceErrorDeserializer().deserialize(context, wrappedResponse)
        "InvalidRequestException" -> InvalidRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceExistsException" -> ResourceExistsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> TransferException(errorDetails.message)
    }
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeCreateWorkflowOperationBody(builder: CreateWorkflowResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val WORKFLOWID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WorkflowId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(WORKFLOWID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null and skips unknown keys, so
        // {"WorkflowId":"w-1","Other":1} sets workflowId to "w-1" and ignores Other.
        loop@while (true) {
            when (findNextFieldIndex()) {
                WORKFLOWID_DESCRIPTOR.index -> builder.workflowId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
