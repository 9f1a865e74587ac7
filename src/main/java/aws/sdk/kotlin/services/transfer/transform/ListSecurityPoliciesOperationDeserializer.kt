/*
 * Turns a ListSecurityPolicies HTTP response into a ListSecurityPoliciesResponse or a thrown
 * exception. Non-success statuses go to throwListSecurityPoliciesError, which buffers the body,
 * parses the error code and throws the mapped typed exception with metadata. Successful bodies go
 * to deserializeListSecurityPoliciesOperationBody, which reads NextToken as a string. It also
 * reads SecurityPolicyNames as a list of strings.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.transfer.model.ListSecurityPoliciesResponse
import aws.sdk.kotlin.services.transfer.model.TransferException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ListSecurityPoliciesOperationDeserializer : HttpDeserialize<ListSecurityPoliciesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListSecurityPoliciesResponse {
        // throwListSecurityPoliciesError returns Nothing, so a failed status never reaches the
        // builder.
        if (!response.status.isSuccess()) throwListSecurityPoliciesError(context, response)
        val builder = ListSecurityPoliciesResponse.Builder()
        // A null body skips parsing, leaving nextToken and securityPolicyNames null.
        response.body.readAll()?.let { deserializeListSecurityPoliciesOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwListSecurityPoliciesError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body stream is consumed here, and each exception deserializer reads the body again. So
    // they get wrappedResponse holding the buffered bytes.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // A failure to parse the error body is wrapped as the cause of a generic TransferException
        // with no error details in its metadata.
        val e = TransferException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // InvalidNextTokenException is mapped here and ResourceNotFoundException is not, so that code
    // and any other unlisted code become a plain TransferException.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServiceError" -> InternalServiceErrorDeserializer().deserialize(context, wrappedResponse)
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidRequestException" -> InvalidRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> TransferException(errorDetails.message)
    }
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListSecurityPoliciesOperationBody(builder: ListSecurityPoliciesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val SECURITYPOLICYNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SecurityPolicyNames"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(SECURITYPOLICYNAMES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Unknown keys are skipped and null ends the loop; a repeated key overwrites the
            // earlier value.
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // An empty array gives an empty list, while an absent key leaves
                // securityPolicyNames null. For example, ["a",null,"b"] gives [a, b].
                SECURITYPOLICYNAMES_DESCRIPTOR.index -> builder.securityPolicyNames = deserializer.deserializeList(SECURITYPOLICYNAMES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // null elements are consumed and dropped
                        if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
