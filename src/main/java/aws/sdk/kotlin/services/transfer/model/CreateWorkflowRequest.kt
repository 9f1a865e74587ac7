/*
 * Immutable input to createWorkflow: an optional description, an ordered list of steps, optional
 * onExceptionSteps and tags, each list kept exactly as the builder held it.
 */
package aws.sdk.kotlin.services.transfer.model

class CreateWorkflowRequest private constructor(builder: Builder) {
    val description: String? = builder.description
    /**
     * A list separate from steps; the example leaves it null.
     */
    val onExceptionSteps: List<WorkflowStep>? = builder.onExceptionSteps
    val steps: List<WorkflowStep>? = builder.steps
    val tags: List<Tag>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateWorkflowRequest = Builder().apply(block).build()
    }

    class Builder {
        var description: String? = null
        var onExceptionSteps: List<WorkflowStep>? = null
        var steps: List<WorkflowStep>? = null
        var tags: List<Tag>? = null

        fun build(): CreateWorkflowRequest = CreateWorkflowRequest(this)
    }
}
