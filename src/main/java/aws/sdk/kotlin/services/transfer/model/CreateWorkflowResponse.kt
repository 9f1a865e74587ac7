/*
 * Result of createWorkflow, carrying a nullable workflowId, and made through its Builder since it
 * has no companion invoke.
 */
package aws.sdk.kotlin.services.transfer.model

class CreateWorkflowResponse private constructor(builder: Builder) {
    val workflowId: String? = builder.workflowId

    class Builder {
        var workflowId: String? = null

        fun build(): CreateWorkflowResponse = CreateWorkflowResponse(this)
    }
}
