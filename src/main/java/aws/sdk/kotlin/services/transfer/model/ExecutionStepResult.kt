/*
 * Records one step's outcome as a WorkflowStepType, an outputs string and an optional
 * ExecutionError, all nullable and fixed once Builder.build() runs.
 */
package aws.sdk.kotlin.services.transfer.model

class ExecutionStepResult private constructor(builder: Builder) {
    val error: ExecutionError? = builder.error
    val outputs: String? = builder.outputs
    val stepType: WorkflowStepType? = builder.stepType

    class Builder {
        var error: ExecutionError? = null
        var outputs: String? = null
        var stepType: WorkflowStepType? = null

        fun build(): ExecutionStepResult = ExecutionStepResult(this)
    }
}
