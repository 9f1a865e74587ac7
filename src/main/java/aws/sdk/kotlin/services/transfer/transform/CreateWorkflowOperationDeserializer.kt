package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.CreateWorkflowResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class CreateWorkflowOperationDeserializer : HttpDeserialize<CreateWorkflowResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateWorkflowResponse {
        // A non-success status goes to the error handler before any attempt to parse the body as a
        // success payload.
        if (!response.status.isSuccess()) {
            throwCreateWorkflowError(context, response)
        }

        val builder = CreateWorkflowResponse.Builder()
        val payload = response.body.readAll()

        // With no body, the builder keeps its defaults and an empty response is still returned.
        if (payload != null) {
            deserializeCreateWorkflowOperationBody(builder, payload)
        }
        return builder.build()
    }
}
