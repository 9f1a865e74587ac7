/*
 * Turns an error response into a ResourceNotFoundException whose message is parsed from the
 * response body.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.transfer.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

/** Builds ResourceNotFoundException from an error response, with the message its body carries. */
internal class ResourceNotFoundExceptionDeserializer : HttpDeserialize<ResourceNotFoundException> {
    /**
     * readAll suspends until the full body is available. The headers are passed along to the
     * parser too, and of the parsed result only the message field is used.
     */
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ResourceNotFoundException =
        ResourceNotFoundException(RestJsonErrorDeserializer.deserialize(response.headers, response.body.readAll()).message)
}
