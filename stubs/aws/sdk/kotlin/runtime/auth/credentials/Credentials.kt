// Stand-in for the AWS runtime's credentials and their providers.
package aws.sdk.kotlin.runtime.auth.credentials

class Credentials(val accessKeyId: String, val secretAccessKey: String, val sessionToken: String? = null)

fun interface CredentialsProvider {
    suspend fun getCredentials(): Credentials
}

/** Reads AWS_ACCESS_KEY_ID, AWS_SECRET_ACCESS_KEY and, where set, AWS_SESSION_TOKEN when credentials are asked for. */
class EnvironmentCredentialsProvider : CredentialsProvider {
    private fun require(name: String) = System.getenv(name) ?: throw IllegalStateException("$name is not set")

    override suspend fun getCredentials() =
        Credentials(require("AWS_ACCESS_KEY_ID"), require("AWS_SECRET_ACCESS_KEY"), System.getenv("AWS_SESSION_TOKEN"))
}
