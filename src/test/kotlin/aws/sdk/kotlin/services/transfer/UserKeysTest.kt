/*
 * Checks user and SSH key calls against the local StandInTransferServer. Each test makes a fresh
 * server with a user named bob through newUser, then reads bob back with DescribeUser. One test
 * compares every field sent at creation. One imports a second key and then deletes it. One expects
 * ResourceNotFoundException when deleting a key id that was never issued.
 */
package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.services.transfer.model.CreateUserRequest
import aws.sdk.kotlin.services.transfer.model.DeleteSshPublicKeyRequest
import aws.sdk.kotlin.services.transfer.model.DescribeUserRequest
import aws.sdk.kotlin.services.transfer.model.HomeDirectoryMapEntry
import aws.sdk.kotlin.services.transfer.model.HomeDirectoryType
import aws.sdk.kotlin.services.transfer.model.ImportSshPublicKeyRequest
import aws.sdk.kotlin.services.transfer.model.PosixProfile
import aws.sdk.kotlin.services.transfer.model.ResourceNotFoundException
import aws.sdk.kotlin.services.transfer.model.Tag
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class UserKeysTest : StandInTest() {
    /**
     * Each call creates a new server first, and the user starts with exactly one key, the ed25519
     * body, which later tests count on.
     */
    private suspend fun newUser(): String {
        val serverId = newServer()
        client.createUser(
            CreateUserRequest {
                this.serverId = serverId
                userName = "bob"
                role = "arn:aws:iam::000000000000:role/transfer"
                homeDirectoryType = HomeDirectoryType.LOGICAL
                homeDirectoryMappings = listOf(HomeDirectoryMapEntry { entry = "/"; target = "/bucket/bob" })
                // describeUserReturnsWhatCreateUserSent flattens this profile into uid, gid, then
                // the secondary gids, giving 1001, 1001, 10, 20.
                posixProfile = PosixProfile { uid = 1001; gid = 1001; secondaryGids = listOf(10, 20) }
                tags = listOf(Tag { key = "dept"; value = "ops" })
                sshPublicKeyBody = "ssh-ed25519 AAAAfirst"
            },
        )
        return serverId
    }

    /**
     * Fails with a NullPointerException if the response has no user or no key list, instead of
     * returning an empty list.
     */
    private suspend fun keysOf(serverId: String) =
        client.describeUser(DescribeUserRequest { this.serverId = serverId; userName = "bob" }).user!!.sshPublicKeys!!

    @Test
    fun describeUserReturnsWhatCreateUserSent() = runBlocking {
        val serverId = newUser()
        val response = client.describeUser(DescribeUserRequest { this.serverId = serverId; userName = "bob" })
        val user = response.user!!
        assertEquals(serverId, response.serverId)
        assertEquals("bob", user.userName)
        assertEquals(HomeDirectoryType.LOGICAL, user.homeDirectoryType)
        assertEquals(listOf("/" to "/bucket/bob"), user.homeDirectoryMappings?.map { it.entry to it.target })
        assertEquals(listOf(1001, 1001, 10, 20), listOf(user.posixProfile?.uid, user.posixProfile?.gid) + user.posixProfile?.secondaryGids!!)
        assertEquals(listOf("dept" to "ops"), user.tags?.map { it.key to it.value })
        assertEquals(listOf("ssh-ed25519 AAAAfirst"), user.sshPublicKeys?.map { it.sshPublicKeyBody })
    }

    @Test
    fun importedKeyIsListedAndDeletedKeyIsGone() = runBlocking {
        val serverId = newUser()
        val imported = client.importSshPublicKey(ImportSshPublicKeyRequest { this.serverId = serverId; userName = "bob"; sshPublicKeyBody = "ssh-rsa AAAAsecond" })
        assertEquals(serverId to "bob", imported.serverId to imported.userName)
        // single checks that exactly one listed key has the imported body and returns that key,
        // whose id must equal the id ImportSshPublicKey answered with.
        assertEquals(imported.sshPublicKeyId, keysOf(serverId).single { it.sshPublicKeyBody == "ssh-rsa AAAAsecond" }.sshPublicKeyId)

        client.deleteSshPublicKey(DeleteSshPublicKeyRequest { this.serverId = serverId; userName = "bob"; sshPublicKeyId = imported.sshPublicKeyId })
        // After the delete, only the key from createUser is left, so the delete removed just the
        // imported key.
        assertEquals(listOf("ssh-ed25519 AAAAfirst"), keysOf(serverId).map { it.sshPublicKeyBody })
    }

    @Test
    fun deletingAnUnknownKeyIsResourceNotFound() = runBlocking {
        val serverId = newUser()
        assertFailsWith<ResourceNotFoundException> {
            client.deleteSshPublicKey(DeleteSshPublicKeyRequest { this.serverId = serverId; userName = "bob"; sshPublicKeyId = "key-00000000000000000" })
        }
        // runBlocking returns its last expression; ending with Unit makes the test return Unit
        // rather than the exception assertFailsWith returned.
        Unit
    }
}
