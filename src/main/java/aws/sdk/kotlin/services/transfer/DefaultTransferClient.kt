package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.services.transfer.model.CreateServerRequest
import aws.sdk.kotlin.services.transfer.model.CreateServerResponse
import aws.sdk.kotlin.services.transfer.model.CreateUserRequest
import aws.sdk.kotlin.services.transfer.model.CreateUserResponse
import aws.sdk.kotlin.services.transfer.model.DeleteServerRequest
import aws.sdk.kotlin.services.transfer.model.DeleteServerResponse
import aws.sdk.kotlin.services.transfer.transform.CreateServerOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.CreateServerOperationSerializer
import aws.sdk.kotlin.services.transfer.transform.CreateUserOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.CreateUserOperationSerializer
import aws.sdk.kotlin.services.transfer.transform.DeleteServerOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.DeleteServerOperationSerializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.engine.JdkHttpEngine
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation

internal class DefaultTransferClient(override val config: TransferClient.Config) : TransferClient {
    private val engine = config.httpClientEngine ?: JdkHttpEngine()

    /** Builds the operation, installs its pipeline through its register function, and runs it on the engine. */
    private suspend fun <I, O> execute(
        input: I,
        operationName: String,
        serializer: HttpSerialize<I>,
        deserializer: HttpDeserialize<O>,
        register: (TransferClient.Config, SdkHttpOperation<I, O>) -> Unit,
    ): O {
        val op = SdkHttpOperation(serializer, deserializer, ExecutionContext(operationName, config.region))
        register(config, op)
        return op.roundTrip(engine, input)
    }

    override suspend fun createServer(input: CreateServerRequest): CreateServerResponse =
        execute(input, "CreateServer", CreateServerOperationSerializer(), CreateServerOperationDeserializer(), ::registerCreateServerMiddleware)

    override suspend fun createUser(input: CreateUserRequest): CreateUserResponse =
        execute(input, "CreateUser", CreateUserOperationSerializer(), CreateUserOperationDeserializer(), ::registerCreateUserMiddleware)

    override suspend fun deleteServer(input: DeleteServerRequest): DeleteServerResponse =
        execute(input, "DeleteServer", DeleteServerOperationSerializer(), DeleteServerOperationDeserializer(), ::registerDeleteServerMiddleware)

    /** Closes the engine only when the client made it; one handed in belongs to the caller. */
    override fun close() {
        if (config.httpClientEngine == null) engine.close()
    }
}
