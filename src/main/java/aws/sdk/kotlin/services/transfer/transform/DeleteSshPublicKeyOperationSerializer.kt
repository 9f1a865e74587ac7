/*
 * Builds the DeleteSshPublicKey HTTP request: a POST to "/" whose JSON body carries the server id,
 * key id and user name, each only when set. It follows the same shape as the CreateServer and
 * CreateWorkflow serializers.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.DeleteSshPublicKeyRequest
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

internal class DeleteSshPublicKeyOperationSerializer : HttpSerialize<DeleteSshPublicKeyRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteSshPublicKeyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url { path = "/" }

        // The body bytes are built before the Content-Type check, which leaves a Content-Type set
        // by the caller unchanged.
        builder.body = ByteArrayContent(serializeDeleteSshPublicKeyOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDeleteSshPublicKeyOperationBody(context: ExecutionContext, input: DeleteSshPublicKeyRequest): ByteArray {
    val serializer = JsonSerializer()
    val SERVERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ServerId"))
    val SSHPUBLICKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SshPublicKeyId"))
    val USERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SERVERID_DESCRIPTOR)
        field(SSHPUBLICKEYID_DESCRIPTOR)
        field(USERNAME_DESCRIPTOR)
    }

    // All three members are plain strings written as they are; e.g. serverId "s-1" and userName
    // "u" with no key id give {"ServerId":"s-1","UserName":"u"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A missing id is left out rather than sent as null; nothing here requires any of the
        // three.
        input.serverId?.let { field(SERVERID_DESCRIPTOR, it) }
        input.sshPublicKeyId?.let { field(SSHPUBLICKEYID_DESCRIPTOR, it) }
        input.userName?.let { field(USERNAME_DESCRIPTOR, it) }
    }
    // The returned array is what ByteArrayContent wraps as the request body.
    return serializer.toByteArray()
}
