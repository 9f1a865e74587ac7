/*
 * Implements each TransferClient operation by handing the request to one generic execute helper,
 * together with that operation's name, a new serializer, a new deserializer and a register
 * function. execute builds a fresh SdkHttpOperation for every call, with an ExecutionContext
 * holding the operation name and the configured region. It then lets the register function add to
 * the operation and runs the round trip on the engine. The only state shared across calls is the
 * config and a single HTTP engine, which is either taken from the config or created once with the
 * client. close releases that engine only when the client created it.
 */
package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.services.transfer.model.CreateServerRequest
import aws.sdk.kotlin.services.transfer.model.CreateServerResponse
import aws.sdk.kotlin.services.transfer.model.CreateUserRequest
import aws.sdk.kotlin.services.transfer.model.CreateUserResponse
import aws.sdk.kotlin.services.transfer.model.CreateWorkflowRequest
import aws.sdk.kotlin.services.transfer.model.CreateWorkflowResponse
import aws.sdk.kotlin.services.transfer.model.DeleteServerRequest
import aws.sdk.kotlin.services.transfer.model.DeleteServerResponse
import aws.sdk.kotlin.services.transfer.model.DeleteSshPublicKeyRequest
import aws.sdk.kotlin.services.transfer.model.DeleteSshPublicKeyResponse
import aws.sdk.kotlin.services.transfer.model.DescribeExecutionRequest
import aws.sdk.kotlin.services.transfer.model.DescribeExecutionResponse
import aws.sdk.kotlin.services.transfer.model.DescribeServerRequest
import aws.sdk.kotlin.services.transfer.model.DescribeServerResponse
import aws.sdk.kotlin.services.transfer.model.DescribeUserRequest
import aws.sdk.kotlin.services.transfer.model.DescribeUserResponse
import aws.sdk.kotlin.services.transfer.model.ImportSshPublicKeyRequest
import aws.sdk.kotlin.services.transfer.model.ImportSshPublicKeyResponse
import aws.sdk.kotlin.services.transfer.model.ListSecurityPoliciesRequest
import aws.sdk.kotlin.services.transfer.model.ListSecurityPoliciesResponse
import aws.sdk.kotlin.services.transfer.model.ListServersRequest
import aws.sdk.kotlin.services.transfer.model.ListServersResponse
import aws.sdk.kotlin.services.transfer.transform.CreateServerOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.CreateServerOperationSerializer
import aws.sdk.kotlin.services.transfer.transform.CreateUserOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.CreateUserOperationSerializer
import aws.sdk.kotlin.services.transfer.transform.CreateWorkflowOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.CreateWorkflowOperationSerializer
import aws.sdk.kotlin.services.transfer.transform.DeleteServerOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.DeleteServerOperationSerializer
import aws.sdk.kotlin.services.transfer.transform.DeleteSshPublicKeyOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.DeleteSshPublicKeyOperationSerializer
import aws.sdk.kotlin.services.transfer.transform.DescribeExecutionOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.DescribeExecutionOperationSerializer
import aws.sdk.kotlin.services.transfer.transform.DescribeServerOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.DescribeServerOperationSerializer
import aws.sdk.kotlin.services.transfer.transform.DescribeUserOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.DescribeUserOperationSerializer
import aws.sdk.kotlin.services.transfer.transform.ImportSshPublicKeyOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.ImportSshPublicKeyOperationSerializer
import aws.sdk.kotlin.services.transfer.transform.ListSecurityPoliciesOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.ListSecurityPoliciesOperationSerializer
import aws.sdk.kotlin.services.transfer.transform.ListServersOperationDeserializer
import aws.sdk.kotlin.services.transfer.transform.ListServersOperationSerializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.engine.JdkHttpEngine
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation

/**
 * Internal, and built by TransferClient's companion invoke from an already finished Config; the
 * config is also exposed through the interface property.
 */
internal class DefaultTransferClient(override val config: TransferClient.Config) : TransferClient {
    /**
     * The engine is chosen once, at construction, and reused by every call. With none handed in,
     * as in the example, a new JdkHttpEngine is created here and later closed with the client.
     */
    private val engine = config.httpClientEngine ?: JdkHttpEngine()

    /** Builds the operation, installs its pipeline through its register function, and runs it on the engine. */
    private suspend fun <I, O> execute(
        input: I,
        operationName: String,
        serializer: HttpSerialize<I>,
        deserializer: HttpDeserialize<O>,
        register: (TransferClient.Config, SdkHttpOperation<I, O>) -> Unit,
    ): O {
        // A new operation is built for every call, so whatever register adds to one call's op does
        // not reach another call's op. The context pairs the name string with config.region, for
        // example "CreateServer" with "us-east-1".
        val op = SdkHttpOperation(serializer, deserializer, ExecutionContext(operationName, config.region))
        // register must run before roundTrip so that whatever it adds to op is in place when the
        // request goes out. It also receives config, which execute itself reads only for the
        // region.
        register(config, op)
        // Suspends until the engine returns and the deserializer produces an O; execute catches
        // nothing, so any failure reaches the caller directly.
        return op.roundTrip(engine, input)
    }

    /**
     * Every operation method follows this shape, and its four arguments must belong to the same
     * operation. Pairing one operation's serializer with another's name, deserializer or register
     * function would send a request under mismatched handling.
     */
    override suspend fun createServer(input: CreateServerRequest): CreateServerResponse =
        execute(input, "CreateServer", CreateServerOperationSerializer(), CreateServerOperationDeserializer(), ::registerCreateServerMiddleware)

    /**
     * Each call builds its own serializer, deserializer and operation, so sending one request
     * object twice, as the example does, shares no per-call state beyond config and engine.
     */
    override suspend fun createUser(input: CreateUserRequest): CreateUserResponse =
        execute(input, "CreateUser", CreateUserOperationSerializer(), CreateUserOperationDeserializer(), ::registerCreateUserMiddleware)

    override suspend fun deleteServer(input: DeleteServerRequest): DeleteServerResponse =
        execute(input, "DeleteServer", DeleteServerOperationSerializer(), DeleteServerOperationDeserializer(), ::registerDeleteServerMiddleware)

    override suspend fun describeServer(input: DescribeServerRequest): DescribeServerResponse =
        execute(input, "DescribeServer", DescribeServerOperationSerializer(), DescribeServerOperationDeserializer(), ::registerDescribeServerMiddleware)

    /**
     * Paging settings such as maxResults travel inside the request; this method makes exactly one
     * round trip and does not follow nextToken.
     */
    override suspend fun listServers(input: ListServersRequest): ListServersResponse =
        execute(input, "ListServers", ListServersOperationSerializer(), ListServersOperationDeserializer(), ::registerListServersMiddleware)

    /**
     * An all-null request still goes through the full serialize, register and round-trip path.
     */
    override suspend fun listSecurityPolicies(input: ListSecurityPoliciesRequest): ListSecurityPoliciesResponse =
        execute(input, "ListSecurityPolicies", ListSecurityPoliciesOperationSerializer(), ListSecurityPoliciesOperationDeserializer(), ::registerListSecurityPoliciesMiddleware)

    override suspend fun describeUser(input: DescribeUserRequest): DescribeUserResponse =
        execute(input, "DescribeUser", DescribeUserOperationSerializer(), DescribeUserOperationDeserializer(), ::registerDescribeUserMiddleware)

    override suspend fun importSshPublicKey(input: ImportSshPublicKeyRequest): ImportSshPublicKeyResponse =
        execute(input, "ImportSshPublicKey", ImportSshPublicKeyOperationSerializer(), ImportSshPublicKeyOperationDeserializer(), ::registerImportSshPublicKeyMiddleware)

    /**
     * Takes the key id from the request; nothing on the client side checks that the key was
     * imported first.
     */
    override suspend fun deleteSshPublicKey(input: DeleteSshPublicKeyRequest): DeleteSshPublicKeyResponse =
        execute(input, "DeleteSshPublicKey", DeleteSshPublicKeyOperationSerializer(), DeleteSshPublicKeyOperationDeserializer(), ::registerDeleteSshPublicKeyMiddleware)

    override suspend fun createWorkflow(input: CreateWorkflowRequest): CreateWorkflowResponse =
        execute(input, "CreateWorkflow", CreateWorkflowOperationSerializer(), CreateWorkflowOperationDeserializer(), ::registerCreateWorkflowMiddleware)

    /**
     * Like every other operation, it reads no client state besides config and engine.
     */
    override suspend fun describeExecution(input: DescribeExecutionRequest): DescribeExecutionResponse =
        execute(input, "DescribeExecution", DescribeExecutionOperationSerializer(), DescribeExecutionOperationDeserializer(), ::registerDescribeExecutionMiddleware)

    /** Closes the engine only when the client made it; one handed in belongs to the caller. */
    override fun close() {
        // config and its httpClientEngine are both vals, so this null test always matches the test
        // that chose engine at construction.
        if (config.httpClientEngine == null) engine.close()
    }
}
