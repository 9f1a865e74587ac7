/*
 * Builds the CreateServer HTTP request. serialize sets a POST to path "/" and fills the body from
 * serializeCreateServerOperationBody, which writes each set field of the request into one JSON
 * object. Enum fields go out as their value strings, and nested structs and tags go through their
 * own document serializers.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.CreateServerRequest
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

internal class CreateServerOperationSerializer : HttpSerialize<CreateServerRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateServerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // CreateServer, CreateWorkflow and DeleteSshPublicKey all post to this root path, so the
        // URL alone does not tell which operation is meant.
        builder.url { path = "/" }

        builder.body = ByteArrayContent(serializeCreateServerOperationBody(context, input))
        // setMissing leaves a Content-Type the caller already set in place.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeCreateServerOperationBody(context: ExecutionContext, input: CreateServerRequest): ByteArray {
    val serializer = JsonSerializer()
    val DOMAIN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Domain"))
    val ENDPOINTDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("EndpointDetails"))
    val ENDPOINTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EndpointType"))
    val IDENTITYPROVIDERDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("IdentityProviderDetails"))
    val IDENTITYPROVIDERTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IdentityProviderType"))
    val LOGGINGROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LoggingRole"))
    val PROTOCOLS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Protocols"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DOMAIN_DESCRIPTOR)
        field(ENDPOINTDETAILS_DESCRIPTOR)
        field(ENDPOINTTYPE_DESCRIPTOR)
        field(IDENTITYPROVIDERDETAILS_DESCRIPTOR)
        field(IDENTITYPROVIDERTYPE_DESCRIPTOR)
        field(LOGGINGROLE_DESCRIPTOR)
        field(PROTOCOLS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Enums are written as their value string, e.g. Domain.S3 becomes "Domain":"S3"; a null
        // field is omitted, not written as null.
        input.domain?.let { field(DOMAIN_DESCRIPTOR, it.value) }
        // Nested structs go to their own document serializer, which writes a JSON object under the
        // EndpointDetails key.
        input.endpointDetails?.let { field(ENDPOINTDETAILS_DESCRIPTOR, it, ::serializeEndpointDetailsDocument) }
        input.endpointType?.let { field(ENDPOINTTYPE_DESCRIPTOR, it.value) }
        input.identityProviderDetails?.let { field(IDENTITYPROVIDERDETAILS_DESCRIPTOR, it, ::serializeIdentityProviderDetailsDocument) }
        input.identityProviderType?.let { field(IDENTITYPROVIDERTYPE_DESCRIPTOR, it.value) }
        input.loggingRole?.let { field(LOGGINGROLE_DESCRIPTOR, it) }
        // An empty protocols list still writes "Protocols":[], whereas null leaves the key out.
        input.protocols?.let { it0 ->
            listField(PROTOCOLS_DESCRIPTOR) {
                for (el0 in it0) {
                    serializeString(el0.value)
                }
            }
        }
        input.tags?.let { it0 ->
            listField(TAGS_DESCRIPTOR) {
                for (el0 in it0) {
                    // Each Tag is wrapped by asSdkSerializable with serializeTagDocument so that
                    // it is written as an object element of the array.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeTagDocument))
                }
            }
        }
    }
    // The struct is closed once serializeStruct returns, so toByteArray gives the complete JSON
    // document.
    return serializer.toByteArray()
}
