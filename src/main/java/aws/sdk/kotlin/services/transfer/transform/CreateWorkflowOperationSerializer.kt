/*
 * Builds the CreateWorkflow HTTP request the same way as CreateServer: a POST to "/" whose JSON
 * body holds the set fields. Both step lists are arrays of WorkflowStep objects written by
 * serializeWorkflowStepDocument, and tags reuse serializeTagDocument.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.CreateWorkflowRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class CreateWorkflowOperationSerializer : HttpSerialize<CreateWorkflowRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateWorkflowRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url { path = "/" }

        // The body is computed into a byte array before the request is returned.
        builder.body = ByteArrayContent(serializeCreateWorkflowOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeCreateWorkflowOperationBody(context: ExecutionContext, input: CreateWorkflowRequest): ByteArray {
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val ONEXCEPTIONSTEPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("OnExceptionSteps"))
    val STEPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Steps"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(ONEXCEPTIONSTEPS_DESCRIPTOR)
        field(STEPS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    // Only non-null inputs produce keys; e.g. a request with just description set gives
    // {"Description":"..."}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        // onExceptionSteps and steps are separate arrays written by the same step serializer; null
        // omits the key, and an empty list writes [].
        input.onExceptionSteps?.let { it0 ->
            listField(ONEXCEPTIONSTEPS_DESCRIPTOR) {
                for (el0 in it0) {
                    // Serializer::serializeWorkflowStepDocument is an extension function
                    // reference, unlike the plain ::serializeTagDocument, yet both fit the
                    // (Serializer, T) shape that asSdkSerializable takes.
                    serializeSdkSerializable(el0.asSdkSerializable(Serializer::serializeWorkflowStepDocument))
                }
            }
        }
        input.steps?.let { it0 ->
            listField(STEPS_DESCRIPTOR) {
                for (el0 in it0) {
                    serializeSdkSerializable(el0.asSdkSerializable(Serializer::serializeWorkflowStepDocument))
                }
            }
        }
        // Tags are written exactly as in the CreateServer body.
        input.tags?.let { it0 ->
            listField(TAGS_DESCRIPTOR) {
                for (el0 in it0) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeTagDocument))
                }
            }
        }
    }
    // Returns the bytes of the one JSON object closed by serializeStruct.
    return serializer.toByteArray()
}
