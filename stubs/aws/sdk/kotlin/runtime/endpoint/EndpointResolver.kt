// Stand-in for the AWS runtime's endpoint resolution: where a service's requests go in a region.
package aws.sdk.kotlin.runtime.endpoint

class Endpoint(val hostname: String, val protocol: String = "https", val port: Int? = null)

fun interface EndpointResolver {
    suspend fun resolve(service: String, region: String): Endpoint
}
