/*
 * Read-only view of one workflow execution: its id, starting file location, status and results,
 * all nullable and set only through the Builder.
 */
package aws.sdk.kotlin.services.transfer.model

class DescribedExecution private constructor(builder: Builder) {
    val executionId: String? = builder.executionId
    val initialFileLocation: FileLocation? = builder.initialFileLocation
    val results: ExecutionResults? = builder.results
    val status: ExecutionStatus? = builder.status

    class Builder {
        var executionId: String? = null
        var initialFileLocation: FileLocation? = null
        var results: ExecutionResults? = null
        var status: ExecutionStatus? = null

        fun build(): DescribedExecution = DescribedExecution(this)
    }
}
