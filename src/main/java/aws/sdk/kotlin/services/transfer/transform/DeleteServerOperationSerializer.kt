package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.DeleteServerRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class DeleteServerOperationSerializer : HttpSerialize<DeleteServerRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteServerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        // Every call uses POST to "/", so the path does not identify the operation.
        builder.method = HttpMethod.POST
        builder.url { path = "/" }

        // The body is always serialized, even when serverId is null.
        val payload = serializeDeleteServerOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type that is already set.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
