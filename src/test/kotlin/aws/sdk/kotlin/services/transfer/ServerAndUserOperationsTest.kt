package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.services.transfer.model.CreateUserRequest
import aws.sdk.kotlin.services.transfer.model.DeleteServerRequest
import aws.sdk.kotlin.services.transfer.model.ResourceExistsException
import aws.sdk.kotlin.services.transfer.model.ResourceNotFoundException
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

/**
 * Exercises server and user operations through a client and a newServer helper supplied by the
 * base class. It checks the success paths for creating servers and users, and checks that
 * repeating a create or a delete maps to the expected exception types.
 */
class ServerAndUserOperationsTest : StandInTest() {
    @Test
    fun createServerGivesAnId() = runBlocking {
        // newServer creates a server and returns its id, which the test expects to begin with s-.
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
        // A second delete of the same id must throw ResourceNotFoundException, showing the first
        // delete took effect.
        assertFailsWith<ResourceNotFoundException> { client.deleteServer(DeleteServerRequest { this.serverId = serverId }) }
        // Without this final expression, runBlocking would return the exception from
        // assertFailsWith, so the test function would not return Unit.
        Unit
    }
}
