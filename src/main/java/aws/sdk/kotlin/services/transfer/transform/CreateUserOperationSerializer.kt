/*
 * Builds the HTTP request for a CreateUser call: a POST to "/" whose JSON body carries the request
 * data. CreateUserOperationSerializer.serialize sets the method and path, then calls
 * serializeCreateUserOperationBody for the payload and wraps those bytes as the body. The body
 * function writes each non-null request property under its JSON key. Lists and nested structures
 * are written through separate document serializers such as serializeTagDocument and
 * serializePosixProfileDocument.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.CreateUserRequest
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
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class CreateUserOperationSerializer : HttpSerialize<CreateUserRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateUserRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        // The path is fixed at "/", so the request data travels only in the JSON body.
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializeCreateUserOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing adds the application/x-amz-json-1.1 type only when no Content-Type header is
        // already present, so a header set earlier is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * Null properties are omitted rather than written as JSON null. For example, an input with only
 * serverId "s-1" and userName "u" yields {"ServerId":"s-1","UserName":"u"}. Keys appear in the
 * order of the calls below.
 */
internal fun serializeCreateUserOperationBody(context: ExecutionContext, input: CreateUserRequest): ByteArray {
    val serializer = JsonSerializer()

    // The descriptors are rebuilt on every call. Their JsonSerialName strings are the keys written
    // to the wire, and the SerialKind marks each key as a string, list or nested structure.
    val HOMEDIRECTORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HomeDirectory"))
    val HOMEDIRECTORYMAPPINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("HomeDirectoryMappings"))
    val HOMEDIRECTORYTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HomeDirectoryType"))
    val POLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Policy"))
    val POSIXPROFILE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("PosixProfile"))
    val ROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Role"))
    val SERVERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ServerId"))
    val SSHPUBLICKEYBODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SshPublicKeyBody"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    val USERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(HOMEDIRECTORY_DESCRIPTOR)
        field(HOMEDIRECTORYMAPPINGS_DESCRIPTOR)
        field(HOMEDIRECTORYTYPE_DESCRIPTOR)
        field(POLICY_DESCRIPTOR)
        field(POSIXPROFILE_DESCRIPTOR)
        field(ROLE_DESCRIPTOR)
        field(SERVERID_DESCRIPTOR)
        field(SSHPUBLICKEYBODY_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(USERNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.homeDirectory?.let { field(HOMEDIRECTORY_DESCRIPTOR, it) }
        // Each mapping entry is written as a nested object by
        // serializeHomeDirectoryMapEntryDocument, in list order.
        input.homeDirectoryMappings?.let {
            listField(HOMEDIRECTORYMAPPINGS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeHomeDirectoryMapEntryDocument))
                }
            }
        }
        // The enum's value string is written, not its Kotlin name.
        input.homeDirectoryType?.let { field(HOMEDIRECTORYTYPE_DESCRIPTOR, it.value) }
        input.policy?.let { field(POLICY_DESCRIPTOR, it) }
        // posixProfile becomes a nested JSON object produced by serializePosixProfileDocument.
        input.posixProfile?.let { field(POSIXPROFILE_DESCRIPTOR, it, ::serializePosixProfileDocument) }
        input.role?.let { field(ROLE_DESCRIPTOR, it) }
        input.serverId?.let { field(SERVERID_DESCRIPTOR, it) }
        input.sshPublicKeyBody?.let { field(SSHPUBLICKEYBODY_DESCRIPTOR, it) }
        // Each tag is written as a nested object by serializeTagDocument.
        input.tags?.let {
            listField(TAGS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeTagDocument))
                }
            }
        }
        input.userName?.let { field(USERNAME_DESCRIPTOR, it) }
    }
    // These bytes become the ByteArrayContent body set in serialize.
    return serializer.toByteArray()
}
