package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.sdk.kotlin.runtime.endpoint.Endpoint
import aws.sdk.kotlin.runtime.endpoint.EndpointResolver
import aws.sdk.kotlin.services.transfer.model.CreateServerRequest
import aws.sdk.kotlin.services.transfer.model.EndpointDetails
import aws.sdk.kotlin.services.transfer.model.EndpointType
import aws.sdk.kotlin.services.transfer.model.IdentityProviderDetails
import aws.sdk.kotlin.services.transfer.model.IdentityProviderType
import aws.sdk.kotlin.services.transfer.model.ResourceExistsException
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

/**
 * Runs TransferClient against a recording HTTP engine to check what reaches the wire and how
 * errors and retries behave. RecordingEngine keeps every request and returns canned status and
 * body pairs in order. clientOn wires a client with fixed region, credentials and endpoint to such
 * an engine. Each test inspects the recorded requests after the client call returns or throws.
 */
class PipelineTest {
    /** Records each request and answers with the next of its canned responses. */
    private class RecordingEngine(private vararg val answers: Pair<Int, String>) : HttpClientEngine {
        val requests = mutableListOf<HttpRequestBuilder>()

        /**
         * The request is recorded before its answer is looked up, so the request count always
         * reflects every attempt. The Nth request gets answers[N-1]; a request beyond the supplied
         * answers fails with an index error instead of receiving a response.
         */
        override suspend fun roundTrip(request: HttpRequestBuilder): HttpResponse {
            requests += request
            val (status, body) = answers[requests.size - 1]
            // Every canned response has no headers, so any parsing the client does depends on the
            // status and body alone.
            return HttpResponse(HttpStatusCode(status), Headers(), ByteArrayContent(body.toByteArray()))
        }

        override fun close() {}
    }

    private fun clientOn(engine: RecordingEngine) = TransferClient {
        region = "eu-west-1"
        credentialsProvider = CredentialsProvider { Credentials("AKIDTEST", "test-secret") }
        // The host is built from the service and region the client passes in, so the test below
        // can assert "Transfer.eu-west-1.test" on port 8443.
        endpointResolver = EndpointResolver { service, region -> Endpoint("$service.$region.test", "https", 8443) }
        httpClientEngine = engine
    }

    @Test
    fun createServerRequestCarriesWhatTheRegisterFunctionSets() = runBlocking {
        // One 200 answer is enough, since a successful call is expected to make exactly one
        // request.
        val engine = RecordingEngine(200 to """{"ServerId":"s-1"}""")
        val response = clientOn(engine).createServer(
            CreateServerRequest {
                endpointType = EndpointType.VPC
                endpointDetails = EndpointDetails { vpcId = "vpc-1"; subnetIds = listOf("subnet-1") }
                identityProviderType = IdentityProviderType.API_GATEWAY
                identityProviderDetails = IdentityProviderDetails { url = "https://idp.test"; invocationRole = "role" }
            },
        )
        // The ServerId in the canned body reaches the response, which shows the response
        // deserializer runs on the recorded exchange.
        assertEquals("s-1", response.serverId)
        val request = engine.requests.single()
        assertEquals(listOf("https", "Transfer.eu-west-1.test", 8443), listOf(request.url.scheme, request.url.host, request.url.port))
        assertEquals("TransferService.CreateServer", request.headers["X-Amz-Target"])
        assertEquals("application/x-amz-json-1.1", request.headers["Content-Type"])
        assertTrue(request.headers["User-Agent"]!!.startsWith("api/transfer/0.9.2-alpha os/"))
        // The regular expression fixes the signature format: an eight-digit date scope, the region
        // and service in the credential scope, x-amz-target among the signed headers, and a
        // 64-character lowercase hex signature.
        assertTrue(Regex("^AWS4-HMAC-SHA256 Credential=AKIDTEST/\\d{8}/eu-west-1/transfer/aws4_request, SignedHeaders=.*x-amz-target.*, Signature=[0-9a-f]{64}$")
            .matches(request.headers["Authorization"]!!))
        // This is an exact string match, so it pins both the key order inside each nested object
        // (SubnetIds before VpcId, Url before InvocationRole) and the order of the top-level
        // members. Changing the order in which a serializer writes fields would fail this test.
        assertEquals(
            """{"EndpointDetails":{"SubnetIds":["subnet-1"],"VpcId":"vpc-1"},"EndpointType":"VPC",""" +
                """"IdentityProviderDetails":{"Url":"https://idp.test","InvocationRole":"role"},"IdentityProviderType":"API_GATEWAY"}""",
            String(request.body.readAll()!!),
        )
    }

    @Test
    fun serverErrorIsRetriedAndClientErrorIsNot() = runBlocking {
        // The first answer is a 500 and the second a 200. Getting s-2 back with two recorded
        // requests shows the server error was retried once.
        val retried = RecordingEngine(500 to """{"__type":"InternalServiceError","Message":"busy"}""", 200 to """{"ServerId":"s-2"}""")
        assertEquals("s-2", clientOn(retried).createServer(CreateServerRequest { }).serverId)
        assertEquals(2, retried.requests.size)

        // The 400 answer names ResourceExistsException, so the client throws that type and never
        // makes a second request. The queued 200 answer stays unused, which the count of one
        // confirms.
        val refused = RecordingEngine(400 to """{"__type":"ResourceExistsException","Message":"exists"}""", 200 to "{}")
        assertFailsWith<ResourceExistsException> { clientOn(refused).createServer(CreateServerRequest { }) }
        assertEquals(1, refused.requests.size)
    }
}
