// Stand-in for the AWS runtime's endpoint middleware.
package aws.sdk.kotlin.runtime.http.middleware

import aws.sdk.kotlin.runtime.endpoint.EndpointResolver
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpFeature
import aws.smithy.kotlin.runtime.http.operation.HttpFeatureFactory
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

/** Sends the request to the endpoint that the resolver gives for serviceId in the operation's region. */
class ResolveAwsEndpoint(config: Config) : HttpFeature {
    private val serviceId = requireNotNull(config.serviceId) { "serviceId is required" }
    private val resolver = requireNotNull(config.resolver) { "resolver is required" }

    class Config {
        var serviceId: String? = null
        var resolver: EndpointResolver? = null
    }

    companion object Feature : HttpFeatureFactory<Config, ResolveAwsEndpoint> {
        override fun create(configure: Config.() -> Unit) = ResolveAwsEndpoint(Config().apply(configure))
    }

    override suspend fun <O> handle(context: ExecutionContext, request: HttpRequestBuilder, next: suspend (HttpRequestBuilder) -> O): O {
        val endpoint = resolver.resolve(serviceId, context.region)
        request.url.scheme = endpoint.protocol
        request.url.host = endpoint.hostname
        request.url.port = endpoint.port
        return next(request)
    }
}
