/*
 * Gives each test class a TransferClient whose endpoint resolver ignores the service and region it
 * is given and always points at the local StandInTransferServer's host and port over plain http;
 * close releases both after every test.
 */
package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.sdk.kotlin.runtime.endpoint.Endpoint
import aws.sdk.kotlin.runtime.endpoint.EndpointResolver
import aws.sdk.kotlin.services.transfer.model.CreateServerRequest
import transferservice.StandInTransferServer
import kotlin.test.AfterTest

/** Each test gets its own stand-in Transfer server on loopback, and a client pointed at it through its endpoint setting. */
abstract class StandInTest {
    private val service = StandInTransferServer()
    protected val client = TransferClient {
        region = "us-west-2"
        credentialsProvider = CredentialsProvider { Credentials("AKIDTEST", "test-secret") }
        endpointResolver = EndpointResolver { _, _ -> Endpoint(service.hostname, "http", service.port) }
    }

    /**
     * Creates a server with whatever builder settings the caller passes and returns its id; the !!
     * turns a response without a serverId into a NullPointerException, which fails the test.
     */
    protected suspend fun newServer(block: CreateServerRequest.Builder.() -> Unit = {}) = client.createServer(CreateServerRequest(block)).serverId!!

    @AfterTest
    fun close() {
        client.close()
        service.close()
    }
}
