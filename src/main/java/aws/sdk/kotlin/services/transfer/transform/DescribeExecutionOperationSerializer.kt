/*
 * Builds the DescribeExecution HTTP request: a POST to "/" with a JSON body that
 * serializeDescribeExecutionOperationBody makes from the request's ExecutionId and WorkflowId. The
 * body is serialized to bytes in full before the request builder is returned.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.DescribeExecutionRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class DescribeExecutionOperationSerializer : HttpSerialize<DescribeExecutionRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeExecutionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Every request goes to the root path, so the operation is not named in the URL.
        builder.url { path = "/" }

        builder.body = ByteArrayContent(serializeDescribeExecutionOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDescribeExecutionOperationBody(context: ExecutionContext, input: DescribeExecutionRequest): ByteArray {
    val serializer = JsonSerializer()
    val EXECUTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ExecutionId"))
    val WORKFLOWID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WorkflowId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXECUTIONID_DESCRIPTOR)
        field(WORKFLOWID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out rather than written as JSON null. For example, executionId e1
        // with workflowId null gives {"ExecutionId":"e1"}, and both null give {}.
        input.executionId?.let { field(EXECUTIONID_DESCRIPTOR, it) }
        input.workflowId?.let { field(WORKFLOWID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
