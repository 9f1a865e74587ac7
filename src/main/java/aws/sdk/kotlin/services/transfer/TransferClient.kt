package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.EnvironmentCredentialsProvider
import aws.sdk.kotlin.runtime.endpoint.Endpoint
import aws.sdk.kotlin.runtime.endpoint.EndpointResolver
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy

/** Client for the Transfer service. */
interface TransferClient {
    class Config private constructor(builder: Builder) {
        val region: String = requireNotNull(builder.region) { "region is required" }
        val credentialsProvider: CredentialsProvider = builder.credentialsProvider ?: EnvironmentCredentialsProvider()

        /** By default, the service's regional https endpoint. */
        val endpointResolver: EndpointResolver = builder.endpointResolver
            ?: EndpointResolver { service, region -> Endpoint("${service.lowercase()}.$region.amazonaws.com") }
        val retryStrategy: RetryStrategy = builder.retryStrategy ?: StandardRetryStrategy()

        companion object {
            operator fun invoke(block: Builder.() -> Unit): Config = Builder().apply(block).build()
        }

        class Builder {
            var region: String? = null
            var credentialsProvider: CredentialsProvider? = null
            var endpointResolver: EndpointResolver? = null
            var retryStrategy: RetryStrategy? = null

            fun build(): Config = Config(this)
        }
    }
}
