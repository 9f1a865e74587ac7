/*
 * Result of describeExecution, holding workflowId and a nullable DescribedExecution; the example
 * applies !! to execution.
 */
package aws.sdk.kotlin.services.transfer.model

class DescribeExecutionResponse private constructor(builder: Builder) {
    val execution: DescribedExecution? = builder.execution
    val workflowId: String? = builder.workflowId

    class Builder {
        var execution: DescribedExecution? = null
        var workflowId: String? = null

        fun build(): DescribeExecutionResponse = DescribeExecutionResponse(this)
    }
}
