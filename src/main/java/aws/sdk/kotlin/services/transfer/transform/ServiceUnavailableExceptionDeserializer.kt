/*
 * Turns an error response into a ServiceUnavailableException carrying the message parsed from the
 * body.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.transfer.model.ServiceUnavailableException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

/** Builds ServiceUnavailableException from an error response, with the message its body carries. */
internal class ServiceUnavailableExceptionDeserializer : HttpDeserialize<ServiceUnavailableException> {
    /**
     * The headers go to the parser along with the complete body bytes. Everything the parser
     * returns other than the message is discarded here.
     */
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ServiceUnavailableException =
        ServiceUnavailableException(RestJsonErrorDeserializer.deserialize(response.headers, response.body.readAll()).message)
}
