/*
 * Carries two nullable lists of ExecutionStepResult, steps and onExceptionSteps, kept apart; null
 * means unset, which is not the same as an empty list.
 */
package aws.sdk.kotlin.services.transfer.model

class ExecutionResults private constructor(builder: Builder) {
    val onExceptionSteps: List<ExecutionStepResult>? = builder.onExceptionSteps
    val steps: List<ExecutionStepResult>? = builder.steps

    class Builder {
        var onExceptionSteps: List<ExecutionStepResult>? = null
        var steps: List<ExecutionStepResult>? = null

        fun build(): ExecutionResults = ExecutionResults(this)
    }
}
