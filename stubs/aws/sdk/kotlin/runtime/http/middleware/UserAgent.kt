// Stand-in for the AWS runtime's user-agent middleware.
package aws.sdk.kotlin.runtime.http.middleware

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpFeature
import aws.smithy.kotlin.runtime.http.operation.HttpFeatureFactory
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

class UserAgent(config: Config) : HttpFeature {
    private val metadata = requireNotNull(config.staticMetadata) { "staticMetadata is required" }

    class Config {
        var staticMetadata: AwsUserAgentMetadata? = null
    }

    companion object Feature : HttpFeatureFactory<Config, UserAgent> {
        override fun create(configure: Config.() -> Unit) = UserAgent(Config().apply(configure))
    }

    override suspend fun <O> handle(context: ExecutionContext, request: HttpRequestBuilder, next: suspend (HttpRequestBuilder) -> O): O {
        request.headers["User-Agent"] = metadata.userAgent
        // This stub writes the same string to both headers, while the SDK writes a shorter form to
        // User-Agent than to x-amz-user-agent.
        request.headers["x-amz-user-agent"] = metadata.userAgent
        return next(request)
    }
}
