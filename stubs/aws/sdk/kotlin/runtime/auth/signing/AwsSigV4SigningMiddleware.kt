// Stand-in for the AWS runtime's Signature Version 4 signer, with HMAC-SHA256 from the JDK.
package aws.sdk.kotlin.runtime.auth.signing

import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpFeature
import aws.smithy.kotlin.runtime.http.operation.HttpFeatureFactory
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import java.security.MessageDigest
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Signs the request as it stands, so it must run after every feature that changes the request. */
class AwsSigV4SigningMiddleware(config: Config) : HttpFeature {
    private val credentialsProvider = requireNotNull(config.credentialsProvider) { "credentialsProvider is required" }
    private val signingService = requireNotNull(config.signingService) { "signingService is required" }

    class Config {
        var credentialsProvider: CredentialsProvider? = null
        var signingService: String? = null
    }

    companion object Feature : HttpFeatureFactory<Config, AwsSigV4SigningMiddleware> {
        override fun create(configure: Config.() -> Unit) = AwsSigV4SigningMiddleware(Config().apply(configure))

        private val TIMESTAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
    }

    override suspend fun <O> handle(context: ExecutionContext, request: HttpRequestBuilder, next: suspend (HttpRequestBuilder) -> O): O {
        val credentials = credentialsProvider.getCredentials()
        val timestamp = ZonedDateTime.now(ZoneOffset.UTC).format(TIMESTAMP)
        val date = timestamp.substring(0, 8)
        request.headers["X-Amz-Date"] = timestamp
        credentials.sessionToken?.let { request.headers["X-Amz-Security-Token"] = it }

        val host = request.url.host + (request.url.port?.let { ":$it" } ?: "")
        // This stub only trims header values, whereas SigV4 canonical headers also collapse each
        // run of inner spaces into a single space.
        val signed = (request.headers.entries().filter { !it.key.equals("Authorization", true) }.map { it.key.lowercase() to it.value.trim() } + ("host" to host))
            .sortedBy { it.first }
        val signedHeaders = signed.joinToString(";") { it.first }
        // This stub always writes an empty canonical query string and uses the path without
        // encoding; SigV4 itself sorts and percent-encodes query parameters and URI-encodes the
        // path.
        val canonicalRequest = listOf(
            request.method.name,
            request.url.path,
            "",
            signed.joinToString("") { "${it.first}:${it.second}\n" },
            signedHeaders,
            sha256Hex(request.body.readAll() ?: ByteArray(0)),
        ).joinToString("\n")
        val scope = "$date/${context.region}/$signingService/aws4_request"
        val stringToSign = "AWS4-HMAC-SHA256\n$timestamp\n$scope\n${sha256Hex(canonicalRequest.toByteArray())}"
        val key = listOf(date, context.region, signingService, "aws4_request")
            .fold("AWS4${credentials.secretAccessKey}".toByteArray()) { k, part -> hmac(k, part) }
        val signature = hmac(key, stringToSign).toHex()
        request.headers["Authorization"] =
            "AWS4-HMAC-SHA256 Credential=${credentials.accessKeyId}/$scope, SignedHeaders=$signedHeaders, Signature=$signature"
        return next(request)
    }

    private fun hmac(key: ByteArray, data: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data.toByteArray())

    private fun sha256Hex(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).toHex()

    private fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }
}
