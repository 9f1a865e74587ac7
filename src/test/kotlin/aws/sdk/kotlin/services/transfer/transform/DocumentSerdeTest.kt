/*
 * Calls the generated JSON serializers and deserializers directly, with no client or server
 * involved. One test checks how null members and empty lists are written, and one writes a
 * document and reads it back. Two parse hand-written JSON with keys out of order, unknown members,
 * explicit nulls and null list elements.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.EndpointDetails
import aws.sdk.kotlin.services.transfer.model.ExecutionErrorType
import aws.sdk.kotlin.services.transfer.model.ExecutionStatus
import aws.sdk.kotlin.services.transfer.model.IdentityProviderDetails
import aws.sdk.kotlin.services.transfer.model.Protocol
import aws.sdk.kotlin.services.transfer.model.WorkflowStepType
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class DocumentSerdeTest {
    @Test
    fun serializerLeavesNullMembersOutAndWritesEmptyListAsArray() {
        val serializer = JsonSerializer()
        // subnetIds is empty rather than null, so it is still written, as []; every member not set
        // here stays null and writes no key.
        serializeEndpointDetailsDocument(serializer, EndpointDetails { subnetIds = emptyList(); vpcId = "vpc-1" })
        // The comparison is on the exact string, so it also fixes the key order: SubnetIds before
        // VpcId.
        assertEquals("""{"SubnetIds":[],"VpcId":"vpc-1"}""", String(serializer.toByteArray()))
    }

    @Test
    fun identityProviderDetailsReadBackWhatIsWritten() {
        val serializer = JsonSerializer()
        serializeIdentityProviderDetailsDocument(serializer, IdentityProviderDetails { url = "https://idp.example"; invocationRole = "role"; function = "fn" })
        val read = deserializeIdentityProviderDetailsDocument(JsonDeserializer(serializer.toByteArray()))
        // directoryId was never set, so it reads back as null.
        assertEquals(listOf("https://idp.example", "role", "fn", null), listOf(read.url, read.invocationRole, read.function, read.directoryId))
    }

    @Test
    fun describedServerReadsKeysInAnyOrderSkipsUnknownsAndDropsNullElements() {
        // Unknown holds a nested array and object that the reader must skip as a whole;
        // Certificate is an explicit null and ServerId comes last.
        val json = """{"State":"ONLINE","Unknown":{"Nested":[1,{"a":2}]},
            "EndpointDetails":{"VpcId":"vpc-1","SubnetIds":["s-1",null,"s-2"]},
            "Protocols":["SFTP",null,"FTPS"],"UserCount":3,"Certificate":null,"ServerId":"s-abc"}"""
        val server = deserializeDescribedServerDocument(JsonDeserializer(json.toByteArray()))
        assertEquals("s-abc", server.serverId)
        assertEquals(3, server.userCount)
        // The null elements of Protocols and SubnetIds are dropped rather than kept as null
        // entries, so each list shrinks from three items to two.
        assertEquals(listOf(Protocol.SFTP, Protocol.FTPS), server.protocols)
        assertEquals("vpc-1", server.endpointDetails?.vpcId)
        assertEquals(listOf("s-1", "s-2"), server.endpointDetails?.subnetIds)
        assertNull(server.certificate)
    }

    @Test
    fun describedExecutionReadsFileLocationAndNestedStepErrorWhereTheyStand() {
        // The null in Steps is dropped, so the TAG step, third in the JSON, becomes steps[1];
        // Outputs is a JSON string holding {}, which is kept as text.
        val json = """{"Status":"EXCEPTION","InitialFileLocation":{"S3FileLocation":{"Bucket":"in","Key":"a.csv"}},
            "Results":{"Steps":[{"StepType":"COPY"},null,{"Error":{"Type":"NOT_FOUND","Message":"no such key"},"StepType":"TAG","Outputs":"{}"}],
            "OnExceptionSteps":[]},"ExecutionId":"e-1"}"""
        val execution = deserializeDescribedExecutionDocument(JsonDeserializer(json.toByteArray()))
        assertEquals(ExecutionStatus.EXCEPTION, execution.status)
        assertEquals("in" to "a.csv", execution.initialFileLocation?.s3FileLocation?.let { it.bucket to it.key })
        assertEquals("e-1", execution.executionId)
        val steps = execution.results?.steps!!
        assertEquals(listOf(WorkflowStepType.COPY, WorkflowStepType.TAG), steps.map { it.stepType })
        assertEquals(ExecutionErrorType.NOT_FOUND to "no such key", steps[1].error?.let { it.type to it.message })
        assertEquals("{}", steps[1].outputs)
        // An empty JSON array reads as an empty list, not as null.
        assertEquals(emptyList(), execution.results?.onExceptionSteps)
    }
}
