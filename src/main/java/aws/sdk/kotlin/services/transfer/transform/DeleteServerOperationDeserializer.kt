package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.DeleteServerResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class DeleteServerOperationDeserializer : HttpDeserialize<DeleteServerResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteServerResponse {
        // throwDeleteServerError returns Nothing, so any non-success status ends here with an
        // exception.
        if (!response.status.isSuccess()) throwDeleteServerError(context, response)

        // The response has no fields to read, so an empty builder is built.
        val builder = DeleteServerResponse.Builder()
        return builder.build()
    }
}
