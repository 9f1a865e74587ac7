/*
 * Input to describeExecution, naming one execution by executionId within the workflow given by
 * workflowId. Both are nullable, and build checks neither.
 */
package aws.sdk.kotlin.services.transfer.model

class DescribeExecutionRequest private constructor(builder: Builder) {
    val executionId: String? = builder.executionId
    val workflowId: String? = builder.workflowId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DescribeExecutionRequest = Builder().apply(block).build()
    }

    class Builder {
        var executionId: String? = null
        var workflowId: String? = null

        fun build(): DescribeExecutionRequest = DescribeExecutionRequest(this)
    }
}
