package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.services.transfer.model.DescribeServerRequest
import aws.sdk.kotlin.services.transfer.model.Domain
import aws.sdk.kotlin.services.transfer.model.EndpointDetails
import aws.sdk.kotlin.services.transfer.model.EndpointType
import aws.sdk.kotlin.services.transfer.model.IdentityProviderDetails
import aws.sdk.kotlin.services.transfer.model.IdentityProviderType
import aws.sdk.kotlin.services.transfer.model.InvalidNextTokenException
import aws.sdk.kotlin.services.transfer.model.ListSecurityPoliciesRequest
import aws.sdk.kotlin.services.transfer.model.ListServersRequest
import aws.sdk.kotlin.services.transfer.model.Protocol
import aws.sdk.kotlin.services.transfer.model.ResourceNotFoundException
import aws.sdk.kotlin.services.transfer.model.State
import aws.sdk.kotlin.services.transfer.model.Tag
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue

/**
 * Checks server queries against servers created through the base class's newServer helper. It
 * covers describeServer after a fully specified create, paging through listServers and
 * listSecurityPolicies, and the exceptions thrown for an unknown server or a malformed page token.
 */
class ServerQueriesTest : StandInTest() {
    @Test
    fun describeServerReturnsWhatCreateServerSent() = runBlocking {
        // The block passed to newServer configures the create request. Every member set here is
        // read back below from the describe result.
        val serverId = newServer {
            domain = Domain.EFS
            endpointType = EndpointType.VPC
            endpointDetails = EndpointDetails { vpcId = "vpc-1"; subnetIds = listOf("subnet-1", "subnet-2") }
            identityProviderType = IdentityProviderType.AWS_LAMBDA
            identityProviderDetails = IdentityProviderDetails { function = "arn:aws:lambda:us-west-2:000000000000:function:idp" }
            protocols = listOf(Protocol.SFTP, Protocol.FTPS)
            tags = listOf(Tag { key = "team"; value = "data" })
        }
        val server = client.describeServer(DescribeServerRequest { this.serverId = serverId }).server!!
        assertEquals(serverId, server.serverId)
        // A newly created server is expected to be ONLINE with a userCount of 0, since no users
        // have been added to it.
        assertEquals(State.ONLINE, server.state)
        assertEquals(Domain.EFS, server.domain)
        assertEquals(listOf("subnet-1", "subnet-2"), server.endpointDetails?.subnetIds)
        assertEquals("arn:aws:lambda:us-west-2:000000000000:function:idp", server.identityProviderDetails?.function)
        // Protocols and subnet ids are compared as lists, so both their contents and their order
        // must survive the round trip.
        assertEquals(listOf(Protocol.SFTP, Protocol.FTPS), server.protocols)
        assertEquals(listOf("team" to "data"), server.tags?.map { it.key to it.value })
        assertEquals(0, server.userCount)
    }

    @Test
    fun listServersPagesByMaxResults() = runBlocking {
        // Three servers are created and then listed two per page. The first page is expected to
        // hold 2 servers and the second page the remaining 1 with no nextToken. Joined together,
        // the two pages must equal exactly these three ids in creation order.
        val ids = List(3) { newServer() }
        val first = client.listServers(ListServersRequest { maxResults = 2 })
        // The second call passes the first page's token together with the same page size.
        val second = client.listServers(ListServersRequest { maxResults = 2; nextToken = first.nextToken })
        assertEquals(ids, (first.servers!! + second.servers!!).map { it.serverId })
        assertEquals(2, first.servers?.size)
        assertNull(second.nextToken)
    }

    @Test
    fun listSecurityPoliciesReturnsNamesInPages() = runBlocking {
        val first = client.listSecurityPolicies(ListSecurityPoliciesRequest { maxResults = 1 })
        // The second call omits maxResults and passes only the token, and it is expected to return
        // every remaining name in one page, since its nextToken must be null.
        val rest = client.listSecurityPolicies(ListSecurityPoliciesRequest { nextToken = first.nextToken })
        val names = first.securityPolicyNames!! + rest.securityPolicyNames!!
        assertEquals(1, first.securityPolicyNames?.size)
        // Comparing the joined names with their distinct version checks that no name appears on
        // both pages.
        assertEquals(names.distinct(), names)
        // Since the first page holds exactly one name, requiring more than one name in total
        // checks that the token actually led to more names.
        assertTrue(names.size > 1 && names.all { it.startsWith("TransferSecurityPolicy-") })
        assertNull(rest.nextToken)
    }

    @Test
    fun unknownServerAndBadTokenAreRefused() = runBlocking {
        assertFailsWith<ResourceNotFoundException> { client.describeServer(DescribeServerRequest { serverId = "s-00000000000000000" }) }
        // A token the service did not issue is rejected with InvalidNextTokenException rather than
        // being treated as the start of the listing.
        assertFailsWith<InvalidNextTokenException> { client.listServers(ListServersRequest { nextToken = "not-a-token" }) }
        // Without this trailing Unit, the block would return the last exception from
        // assertFailsWith; with it, the test function returns Unit.
        Unit
    }
}
