/*
 * Builds the DescribeUser HTTP request: a POST to "/" whose JSON body
 * serializeDescribeUserOperationBody writes from ServerId and UserName. The body is fully
 * serialized before the builder is returned.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.DescribeUserRequest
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

internal class DescribeUserOperationSerializer : HttpSerialize<DescribeUserRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeUserRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is always the root, so the operation is not encoded in the URL.
        builder.url { path = "/" }

        builder.body = ByteArrayContent(serializeDescribeUserOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // An existing Content-Type on the builder is kept by setMissing.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDescribeUserOperationBody(context: ExecutionContext, input: DescribeUserRequest): ByteArray {
    val serializer = JsonSerializer()
    val SERVERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ServerId"))
    val USERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SERVERID_DESCRIPTOR)
        field(USERNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each null member is omitted. For example, serverId s1 with userName u1 gives
        // {"ServerId":"s1","UserName":"u1"}, and with userName null gives {"ServerId":"s1"}.
        input.serverId?.let { field(SERVERID_DESCRIPTOR, it) }
        input.userName?.let { field(USERNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
