package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.ListServersResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class ListServersOperationDeserializer : HttpDeserialize<ListServersResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListServersResponse {
        // The error path returns Nothing, so a non-success response never reaches the builder.
        if (!response.status.isSuccess()) {
            throwListServersError(context, response)
        }
        val builder = ListServersResponse.Builder()

        val payload = response.body.readAll()
        // With no body, every field stays unset and the response is built with nulls.
        if (payload != null) {
            deserializeListServersOperationBody(builder, payload)
        }

        return builder.build()
    }
}
