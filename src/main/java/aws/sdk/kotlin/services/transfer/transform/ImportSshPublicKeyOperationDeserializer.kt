package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.ImportSshPublicKeyResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class ImportSshPublicKeyOperationDeserializer : HttpDeserialize<ImportSshPublicKeyResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ImportSshPublicKeyResponse {
        // Any non-success status goes to throwImportSshPublicKeyError before the body is read.
        if (!response.status.isSuccess()) throwImportSshPublicKeyError(context, response)
        val builder = ImportSshPublicKeyResponse.Builder()
                
        // With no body, the response is built with all fields left unset.
        response.body.readAll()?.let { payload ->
            deserializeImportSshPublicKeyOperationBody(builder, payload)
        }

        return builder.build()
    }
}
