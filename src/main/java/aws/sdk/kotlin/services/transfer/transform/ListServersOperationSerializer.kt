/*
 * Turns a ListServersRequest into an HTTP request: a POST to the root path whose body is the JSON
 * object built by serializeListServersOperationBody. The class sets the method, path and
 * Content-Type. The body function encodes the fields and writes only those members that are set.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.ListServersRequest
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

internal class ListServersOperationSerializer : HttpSerialize<ListServersRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListServersRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url { path = "/" }

        // The body is wrapped as ByteArrayContent even when no member is set; in that case it
        // holds a JSON object with no fields.
        builder.body = ByteArrayContent(serializeListServersOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves alone any Content-Type already on the builder, so this value
            // applies only when none was given.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeListServersOperationBody(context: ExecutionContext, input: ListServersRequest): ByteArray {
    val serializer = JsonSerializer()
    // These descriptors are rebuilt on every call, and their JSON names are the exact keys written
    // to the wire.
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null member is left out rather than written as null. For example, maxResults = 2 with
        // no nextToken gives {"MaxResults":2}, and a follow-up call that also sets nextToken adds
        // that key after it.
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
