/*
 * Turns an error response into a ResourceExistsException that carries only the message parsed from
 * the response.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.transfer.model.ResourceExistsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

/** Builds ResourceExistsException from an error response, with the message its body carries. */
internal class ResourceExistsExceptionDeserializer : HttpDeserialize<ResourceExistsException> {
    /**
     * The whole body is read into memory and parsed together with the headers by
     * RestJsonErrorDeserializer. Only the message from that result reaches the exception, which is
     * the text a caller later sees as ex.message.
     */
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ResourceExistsException =
        ResourceExistsException(RestJsonErrorDeserializer.deserialize(response.headers, response.body.readAll()).message)
}
