/*
 * Builds the HTTP request for a DeleteServer call. The serializer sets a POST to the root path and
 * takes its body from the JSON bytes that serializeDeleteServerOperationBody produces. It then
 * adds a JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.DeleteServerRequest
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

class DeleteServerOperationSerializer : HttpSerialize<DeleteServerRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteServerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url { path = "/" }

        val payload = serializeDeleteServerOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves in place any Content-Type that the builder already holds.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDeleteServerOperationBody(context: ExecutionContext, input: DeleteServerRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on each call and map the serverId property to the JSON member
    // "ServerId".
    val SERVERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ServerId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SERVERID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null serverId is skipped, so the body becomes a JSON object with no members.
        input.serverId?.let { field(SERVERID_DESCRIPTOR, it) }
    }
    // serialize wraps these bytes in ByteArrayContent to form the request body.
    return serializer.toByteArray()
}
