package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.sdk.kotlin.runtime.endpoint.Endpoint
import aws.sdk.kotlin.runtime.endpoint.EndpointResolver
import transferservice.StandInTransferServer

/** A client pointed, through its endpoint setting, at the stand-in Transfer server on loopback. */
fun clientFor(service: StandInTransferServer): TransferClient = TransferClient {
    region = "us-west-2"
    credentialsProvider = CredentialsProvider { Credentials("AKIDTEST", "test-secret") }
    endpointResolver = EndpointResolver { _, _ -> Endpoint(service.hostname, "http", service.port) }
}
