/*
 * Declares the Transfer client interface, its configuration and the entry point that builds them.
 * Calling TransferClient { ... } runs the block on a Config.Builder and turns it into an immutable
 * Config. In that step, unset optional settings get defaults and a missing region fails, and the
 * Config is then wrapped in DefaultTransferClient. Each operation is a suspend function that takes
 * one request model and returns its response model. The client is Closeable, so callers can
 * release it with use.
 */
package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.EnvironmentCredentialsProvider
import aws.sdk.kotlin.runtime.endpoint.Endpoint
import aws.sdk.kotlin.runtime.endpoint.EndpointResolver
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
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import java.io.Closeable

/** Client for the Transfer service; `TransferClient { region = ".." }` builds one. */
interface TransferClient : Closeable {
    /**
     * The finished configuration the client was built with, with defaults already filled in.
     */
    val config: Config

    companion object {
        /**
         * Config is built before the client, so a missing region throws here, and neither a client
         * nor an engine is created.
         */
        operator fun invoke(block: Config.Builder.() -> Unit): TransferClient = DefaultTransferClient(Config(block))
    }

    /**
     * The constructor is private, so a Config comes only from Builder.build or the companion
     * invoke. Each property is read from the builder once, so later changes to that builder leave
     * this Config unchanged.
     */
    class Config private constructor(builder: Builder) {
        /**
         * requireNotNull throws IllegalArgumentException with the message "region is required"
         * when the builder's region is null.
         */
        val region: String = requireNotNull(builder.region) { "region is required" }
        /**
         * Used when the builder's credentialsProvider is left null.
         */
        val credentialsProvider: CredentialsProvider = builder.credentialsProvider ?: EnvironmentCredentialsProvider()

        /** By default, the service's regional https endpoint. */
        val endpointResolver: EndpointResolver = builder.endpointResolver
            ?: EndpointResolver { service, region -> Endpoint("${service.lowercase()}.$region.amazonaws.com") }
        /**
         * DefaultTransferClient never reads this directly; it only passes the whole config to each
         * operation's register function.
         */
        val retryStrategy: RetryStrategy = builder.retryStrategy ?: StandardRetryStrategy()

        /** Null unless handed in: the client then makes its own engine on the JDK's HTTP client. */
        val httpClientEngine: HttpClientEngine? = builder.httpClientEngine

        companion object {
            /**
             * Applies the block to a fresh Builder and builds straight away, so every setting must
             * be made inside the block.
             */
            operator fun invoke(block: Builder.() -> Unit): Config = Builder().apply(block).build()
        }

        /**
         * Every field starts null. Null means "use the default" for all of them except region,
         * which must be set.
         */
        class Builder {
            var region: String? = null
            var credentialsProvider: CredentialsProvider? = null
            /**
             * Left null, the default resolver lowercases the service name and joins it with the
             * region; for example, service Transfer in us-east-1 gives a host starting with
             * transfer.us-east-1.
             */
            var endpointResolver: EndpointResolver? = null
            var retryStrategy: RetryStrategy? = null
            /**
             * Setting an engine makes the caller its owner, and the client's close will leave it
             * open.
             */
            var httpClientEngine: HttpClientEngine? = null

            /**
             * Can be called more than once; each call makes a separate Config from the builder's
             * current field values.
             */
            fun build(): Config = Config(this)
        }
    }

    suspend fun createServer(input: CreateServerRequest): CreateServerResponse

    suspend fun createUser(input: CreateUserRequest): CreateUserResponse

    suspend fun deleteServer(input: DeleteServerRequest): DeleteServerResponse

    suspend fun describeServer(input: DescribeServerRequest): DescribeServerResponse

    suspend fun listServers(input: ListServersRequest): ListServersResponse

    suspend fun listSecurityPolicies(input: ListSecurityPoliciesRequest): ListSecurityPoliciesResponse

    suspend fun describeUser(input: DescribeUserRequest): DescribeUserResponse

    suspend fun importSshPublicKey(input: ImportSshPublicKeyRequest): ImportSshPublicKeyResponse

    suspend fun deleteSshPublicKey(input: DeleteSshPublicKeyRequest): DeleteSshPublicKeyResponse

    suspend fun createWorkflow(input: CreateWorkflowRequest): CreateWorkflowResponse

    suspend fun describeExecution(input: DescribeExecutionRequest): DescribeExecutionResponse
}
