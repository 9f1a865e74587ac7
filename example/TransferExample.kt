/*
 * Runs every TransferClient operation once against a StandInTransferServer and prints one line per
 * call. The server is opened first, and the client's endpoint is aimed at that server's hostname
 * and port. IDs flow forward through the run. The serverId from createServer feeds the user, key,
 * describe and delete calls, the imported key id feeds deleteSshPublicKey, and the workflowId
 * feeds describeExecution. deleteServer comes last, after the repeated createUser, and the nested
 * use blocks close the client before the server.
 */
import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.sdk.kotlin.runtime.endpoint.Endpoint
import aws.sdk.kotlin.runtime.endpoint.EndpointResolver
import aws.sdk.kotlin.services.transfer.TransferClient
import aws.sdk.kotlin.services.transfer.model.CopyStepDetails
import aws.sdk.kotlin.services.transfer.model.CreateServerRequest
import aws.sdk.kotlin.services.transfer.model.CreateUserRequest
import aws.sdk.kotlin.services.transfer.model.CreateWorkflowRequest
import aws.sdk.kotlin.services.transfer.model.DeleteServerRequest
import aws.sdk.kotlin.services.transfer.model.DeleteSshPublicKeyRequest
import aws.sdk.kotlin.services.transfer.model.DescribeExecutionRequest
import aws.sdk.kotlin.services.transfer.model.DescribeServerRequest
import aws.sdk.kotlin.services.transfer.model.DescribeUserRequest
import aws.sdk.kotlin.services.transfer.model.Domain
import aws.sdk.kotlin.services.transfer.model.FileLocation
import aws.sdk.kotlin.services.transfer.model.HomeDirectoryMapEntry
import aws.sdk.kotlin.services.transfer.model.HomeDirectoryType
import aws.sdk.kotlin.services.transfer.model.ImportSshPublicKeyRequest
import aws.sdk.kotlin.services.transfer.model.ListSecurityPoliciesRequest
import aws.sdk.kotlin.services.transfer.model.ListServersRequest
import aws.sdk.kotlin.services.transfer.model.Protocol
import aws.sdk.kotlin.services.transfer.model.S3FileLocation
import aws.sdk.kotlin.services.transfer.model.Tag
import aws.sdk.kotlin.services.transfer.model.TagStepDetails
import aws.sdk.kotlin.services.transfer.model.TransferException
import aws.sdk.kotlin.services.transfer.model.WorkflowStep
import aws.sdk.kotlin.services.transfer.model.WorkflowStepType
import kotlinx.coroutines.runBlocking
import transferservice.StandInTransferServer

/** Runs each operation once against the stand-in Transfer server on a free loopback port. */
fun main() = runBlocking {
    // use closes the server when the block ends, even when a call inside throws, so the server
    // outlives the client closed by the inner use.
    StandInTransferServer().use { service ->
        val client = TransferClient {
            // The region is still required here, because Config throws IllegalArgumentException
            // without one; it also goes into every operation's ExecutionContext even though the
            // resolver below ignores it.
            region = "us-east-1"
            // Fixed credentials replace the default EnvironmentCredentialsProvider, so nothing is
            // read from the environment for them.
            credentialsProvider = CredentialsProvider { Credentials("AKIDEXAMPLE", "example-secret-key") }
            // The resolver ignores both its service and region arguments and returns plain http on
            // the server's host and port, replacing the default regional endpoint.
            endpointResolver = EndpointResolver { _, _ -> Endpoint(service.hostname, "http", service.port) }
        }
        // No httpClientEngine is set, so the client made its own JdkHttpEngine, and closing the
        // client here shuts that engine down too.
        client.use {
            // !! throws NullPointerException if the response has no serverId; every later call
            // depends on this id.
            val serverId = client.createServer(CreateServerRequest { domain = Domain.S3; protocols = listOf(Protocol.SFTP) }).serverId!!
            println("createServer: serverId=$serverId")

            // Kept in a variable so the same request object can be sent again in the try block
            // near the end.
            val userRequest = CreateUserRequest {
                this.serverId = serverId
                userName = "alice"
                role = "arn:aws:iam::000000000000:role/transfer-user"
                homeDirectoryType = HomeDirectoryType.LOGICAL
                homeDirectoryMappings = listOf(HomeDirectoryMapEntry { entry = "/"; target = "/bucket/alice" })
            }
            val user = client.createUser(userRequest)
            println("createUser: serverId=${user.serverId} userName=${user.userName}")

            // Only the returned sshPublicKeyId is used later, as the handle for
            // deleteSshPublicKey; the key body is not sent again.
            val imported = client.importSshPublicKey(ImportSshPublicKeyRequest { this.serverId = serverId; userName = "alice"; sshPublicKeyBody = "ssh-ed25519 AAAAC3NzaExample" })
            println("importSshPublicKey: sshPublicKeyId=${imported.sshPublicKeyId}")

            // Runs after the import and before the delete, so the printed key list reflects the
            // imported key; !! throws if the response has no user.
            val described = client.describeUser(DescribeUserRequest { this.serverId = serverId; userName = "alice" }).user!!
            // Each ?.map prints the word null for an absent mapping or key list instead of
            // throwing.
            println("describeUser: ${described.userName} arn=${described.arn} home=${described.homeDirectoryMappings?.map { "${it.entry} -> ${it.target}" }} keys=${described.sshPublicKeys?.map { it.sshPublicKeyId }}")

            // The key is deleted only after describeUser, so the key ids printed above were read
            // before this removal.
            client.deleteSshPublicKey(DeleteSshPublicKeyRequest { this.serverId = serverId; userName = "alice"; sshPublicKeyId = imported.sshPublicKeyId })
            println("deleteSshPublicKey: ${imported.sshPublicKeyId} deleted")

            // !! throws NullPointerException if the response carries no server.
            val server = client.describeServer(DescribeServerRequest { this.serverId = serverId }).server!!
            println("describeServer: ${server.serverId} state=${server.state} domain=${server.domain} protocols=${server.protocols} users=${server.userCount}")

            // maxResults caps this page at 10 entries; nextToken is only printed, and no further
            // page is fetched.
            val servers = client.listServers(ListServersRequest { maxResults = 10 })
            println("listServers: ${servers.servers?.map { it.serverId }} nextToken=${servers.nextToken}")

            // An empty block builds a request with every field left null.
            val policies = client.listSecurityPolicies(ListSecurityPoliciesRequest { })
            println("listSecurityPolicies: ${policies.securityPolicyNames}")

            // The request carries no serverId, and only the returned workflowId is used later, by
            // describeExecution.
            val workflowId = client.createWorkflow(
                CreateWorkflowRequest {
                    description = "archive uploads, then tag them"
                    // The steps keep their list order: the COPY step named archive comes first,
                    // then the TAG step named mark.
                    steps = listOf(
                        WorkflowStep {
                            // The type picks which details object is filled: copyStepDetails for
                            // this COPY step, tagStepDetails for the TAG step below.
                            type = WorkflowStepType.COPY
                            copyStepDetails = CopyStepDetails {
                                name = "archive"
                                destinationFileLocation = FileLocation { s3FileLocation = S3FileLocation { bucket = "archive-bucket"; key = "uploads/" } }
                            }
                        },
                        WorkflowStep { type = WorkflowStepType.TAG; tagStepDetails = TagStepDetails { name = "mark"; tags = listOf(Tag { key = "archived"; value = "true" }) } },
                    )
                },
            ).workflowId!!
            println("createWorkflow: workflowId=$workflowId")

            // The executionId is a fixed string literal, not a value returned by an earlier call;
            // !! throws if no execution comes back.
            val execution = client.describeExecution(DescribeExecutionRequest { this.workflowId = workflowId; executionId = "e-example" }).execution!!
            // results?.steps?.map yields null when either the results or its steps list is absent.
            println("describeExecution: ${execution.executionId} status=${execution.status} steps=${execution.results?.steps?.map { it.stepType }}")

            // If the repeat succeeds, nothing is printed here; only TransferException is caught,
            // and any other exception leaves both use blocks and ends the run.
            try {
                client.createUser(userRequest)
            } catch (ex: TransferException) {
                println("createUser again: refused with ${ex::class.simpleName}: ${ex.message}")
            }

            // Runs last, after every call that needs serverId.
            client.deleteServer(DeleteServerRequest { this.serverId = serverId })
            println("deleteServer: $serverId deleted")
        }
    }
}
