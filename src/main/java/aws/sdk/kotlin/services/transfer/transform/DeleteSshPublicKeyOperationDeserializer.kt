package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.DeleteSshPublicKeyResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class DeleteSshPublicKeyOperationDeserializer : HttpDeserialize<DeleteSshPublicKeyResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteSshPublicKeyResponse {
        // Non-success statuses never return, because throwDeleteSshPublicKeyError returns Nothing.
        if (!response.status.isSuccess()) throwDeleteSshPublicKeyError(context, response)

        // Nothing is read from a successful body, so the response is empty.
        val builder = DeleteSshPublicKeyResponse.Builder()
        return builder.build()
    }
}
