/*
 * Pairs a workflowId with an executionRole string; WorkflowDetails keeps a list of these under
 * onUpload.
 */
package aws.sdk.kotlin.services.transfer.model

class WorkflowDetail private constructor(builder: Builder) {
    val executionRole: String? = builder.executionRole
    val workflowId: String? = builder.workflowId

    class Builder {
        var executionRole: String? = null
        var workflowId: String? = null

        fun build(): WorkflowDetail = WorkflowDetail(this)
    }
}
