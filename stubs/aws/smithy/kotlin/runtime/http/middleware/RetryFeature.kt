// Stand-in for the smithy HTTP runtime's retry middleware.
package aws.smithy.kotlin.runtime.http.middleware

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpFeature
import aws.smithy.kotlin.runtime.http.operation.HttpFeatureFactory
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.retries.RetryPolicy
import aws.smithy.kotlin.runtime.retries.RetryStrategy

/** Runs the rest of the pipeline, sending and deserializing included, under the strategy. */
class RetryFeature(config: Config) : HttpFeature {
    private val strategy = requireNotNull(config.strategy) { "strategy is required" }
    private val policy = requireNotNull(config.policy) { "policy is required" }

    class Config {
        var strategy: RetryStrategy? = null
        var policy: RetryPolicy? = null
    }

    companion object Feature : HttpFeatureFactory<Config, RetryFeature> {
        override fun create(configure: Config.() -> Unit) = RetryFeature(Config().apply(configure))
    }

    override suspend fun <O> handle(context: ExecutionContext, request: HttpRequestBuilder, next: suspend (HttpRequestBuilder) -> O): O =
        strategy.retry(policy) { next(request) }
}
