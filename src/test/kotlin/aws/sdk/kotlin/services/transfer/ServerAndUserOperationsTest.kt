package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.services.transfer.model.CreateServerRequest
import aws.sdk.kotlin.services.transfer.model.CreateUserRequest
import aws.sdk.kotlin.services.transfer.model.DeleteServerRequest
import aws.sdk.kotlin.services.transfer.model.ResourceExistsException
import aws.sdk.kotlin.services.transfer.model.ResourceNotFoundException
import kotlinx.coroutines.runBlocking
import transferservice.StandInTransferServer
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

class ServerAndUserOperationsTest {
    private val service = StandInTransferServer()
    private val client = clientFor(service)

    @AfterTest
    fun close() {
        client.close()
        service.close()
    }

    private suspend fun newServer() = client.createServer(CreateServerRequest { }).serverId!!

    @Test
    fun createServerGivesAnId() = runBlocking {
        assertTrue(newServer().startsWith("s-"))
    }

    @Test
    fun createUserReturnsTheServerIdAndUserName() = runBlocking {
        val serverId = newServer()
        val user = client.createUser(CreateUserRequest { this.serverId = serverId; userName = "alice"; role = "role" })
        assertEquals(serverId to "alice", user.serverId to user.userName)
    }

    @Test
    fun sameUserTwiceIsResourceExistsWithTheServicesMessage() = runBlocking {
        val serverId = newServer()
        val request = CreateUserRequest { this.serverId = serverId; userName = "alice"; role = "role" }
        client.createUser(request)
        val ex = assertFailsWith<ResourceExistsException> { client.createUser(request) }
        assertEquals("User already exists", ex.message)
    }

    @Test
    fun deleteServerRemovesIt() = runBlocking {
        val serverId = newServer()
        client.deleteServer(DeleteServerRequest { this.serverId = serverId })
        assertFailsWith<ResourceNotFoundException> { client.deleteServer(DeleteServerRequest { this.serverId = serverId }) }
        Unit
    }
}
