/*
 * Builds the HTTP request for a ListSecurityPolicies call. serialize makes a POST to path "/" and
 * takes its body from serializeListSecurityPoliciesOperationBody, which writes the request's
 * paging fields as a JSON object. It then adds the JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.ListSecurityPoliciesRequest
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

class ListSecurityPoliciesOperationSerializer : HttpSerialize<ListSecurityPoliciesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListSecurityPoliciesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        builder.body = ByteArrayContent(serializeListSecurityPoliciesOperationBody(context, input))

        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type header that is already set and adds this one only
            // when none is present.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

fun serializeListSecurityPoliciesOperationBody(context: ExecutionContext, input: ListSecurityPoliciesRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on each call. Each field's index comes from its position in
    // OBJ_DESCRIPTOR.
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    // A null field is left out of the object, so a request with maxResults 10 and no nextToken
    // gives {"MaxResults":10}. With both fields null, the struct has no fields.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.maxResults?.let {
            field(MAXRESULTS_DESCRIPTOR, it)
        }
        input.nextToken?.let {
            field(NEXTTOKEN_DESCRIPTOR, it)
        }
    }

    return serializer.toByteArray()
}
