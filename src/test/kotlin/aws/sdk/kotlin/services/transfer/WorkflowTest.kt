/*
 * Checks workflow calls against the local StandInTransferServer using one two-step workflow: a
 * COPY to the archive bucket, then a TAG step. The tests create that workflow, describe an
 * execution of it, and describe an execution of a workflow id that was never created.
 */
package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.services.transfer.model.CopyStepDetails
import aws.sdk.kotlin.services.transfer.model.CreateWorkflowRequest
import aws.sdk.kotlin.services.transfer.model.DescribeExecutionRequest
import aws.sdk.kotlin.services.transfer.model.ExecutionStatus
import aws.sdk.kotlin.services.transfer.model.FileLocation
import aws.sdk.kotlin.services.transfer.model.ResourceNotFoundException
import aws.sdk.kotlin.services.transfer.model.S3FileLocation
import aws.sdk.kotlin.services.transfer.model.Tag
import aws.sdk.kotlin.services.transfer.model.TagStepDetails
import aws.sdk.kotlin.services.transfer.model.WorkflowStep
import aws.sdk.kotlin.services.transfer.model.WorkflowStepType
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

class WorkflowTest : StandInTest() {
    /**
     * Returns only the new workflow id; the !! fails the test if the response carries none.
     */
    private suspend fun newWorkflow() = client.createWorkflow(
        CreateWorkflowRequest {
            steps = listOf(
                WorkflowStep {
                    type = WorkflowStepType.COPY
                    copyStepDetails = CopyStepDetails {
                        name = "archive"
                        destinationFileLocation = FileLocation { s3FileLocation = S3FileLocation { bucket = "archive"; key = "in/" } }
                    }
                },
                WorkflowStep { type = WorkflowStepType.TAG; tagStepDetails = TagStepDetails { name = "mark"; tags = listOf(Tag { key = "done"; value = "yes" }) } },
            )
        },
    ).workflowId!!

    @Test
    fun createWorkflowGivesAnId() = runBlocking {
        // Only the w- prefix is checked, not the rest of the id.
        assertTrue(newWorkflow().startsWith("w-"))
    }

    @Test
    fun describeExecutionReportsTheWorkflowsStepsInOrder() = runBlocking {
        val workflowId = newWorkflow()
        // No call in this test starts an execution e-1, yet the test expects the server to report
        // it as COMPLETED, with one result per workflow step in the order the steps were created.
        val response = client.describeExecution(DescribeExecutionRequest { this.workflowId = workflowId; executionId = "e-1" })
        val execution = response.execution!!
        assertEquals(workflowId to "e-1", response.workflowId to execution.executionId)
        assertEquals(ExecutionStatus.COMPLETED, execution.status)
        assertEquals(listOf(WorkflowStepType.COPY, WorkflowStepType.TAG), execution.results?.steps?.map { it.stepType })
    }

    @Test
    fun describeExecutionOfAnUnknownWorkflowIsResourceNotFound() = runBlocking {
        assertFailsWith<ResourceNotFoundException> {
            // A workflow id of the usual w- form that no call in this test created.
            client.describeExecution(DescribeExecutionRequest { workflowId = "w-00000000000000000"; executionId = "e-1" })
        }
        Unit
    }
}
