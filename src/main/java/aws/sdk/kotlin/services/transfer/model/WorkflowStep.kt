/*
 * Describes one workflow step as a type plus four detail slots, one for each WorkflowStepType
 * constant. Nothing here checks that the filled slot matches type, or that only one slot is set.
 * serializeWorkflowStepDocument writes it into CreateWorkflow step lists.
 */
package aws.sdk.kotlin.services.transfer.model

class WorkflowStep private constructor(builder: Builder) {
    val copyStepDetails: CopyStepDetails? = builder.copyStepDetails
    val customStepDetails: CustomStepDetails? = builder.customStepDetails
    val deleteStepDetails: DeleteStepDetails? = builder.deleteStepDetails
    val tagStepDetails: TagStepDetails? = builder.tagStepDetails
    val type: WorkflowStepType? = builder.type

    companion object {
        operator fun invoke(block: Builder.() -> Unit): WorkflowStep = Builder().apply(block).build()
    }

    class Builder {
        var copyStepDetails: CopyStepDetails? = null
        var customStepDetails: CustomStepDetails? = null
        var deleteStepDetails: DeleteStepDetails? = null
        var tagStepDetails: TagStepDetails? = null
        var type: WorkflowStepType? = null

        fun build(): WorkflowStep = WorkflowStep(this)
    }
}
