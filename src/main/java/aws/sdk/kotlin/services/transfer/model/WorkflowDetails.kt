/*
 * Wraps one nullable list, onUpload, of WorkflowDetail entries; it can be built only through
 * Builder.
 */
package aws.sdk.kotlin.services.transfer.model

class WorkflowDetails private constructor(builder: Builder) {
    val onUpload: List<WorkflowDetail>? = builder.onUpload

    class Builder {
        var onUpload: List<WorkflowDetail>? = null

        fun build(): WorkflowDetails = WorkflowDetails(this)
    }
}
