package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.ListSecurityPoliciesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class ListSecurityPoliciesOperationSerializer : HttpSerialize<ListSecurityPoliciesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListSecurityPoliciesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The operation is carried in headers set elsewhere, so every request is a POST to the
        // root path.
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        builder.body = ByteArrayContent(serializeListSecurityPoliciesOperationBody(context, input))

        // The body is always byte content here, so this header is always set unless a caller
        // already put one on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
