/*
 * Holds a step name and a list of Tag; WorkflowStep keeps one of these in tagStepDetails, next to
 * its TAG step type.
 */
package aws.sdk.kotlin.services.transfer.model

class TagStepDetails private constructor(builder: Builder) {
    val name: String? = builder.name
    val tags: List<Tag>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): TagStepDetails = Builder().apply(block).build()
    }

    class Builder {
        var name: String? = null
        var tags: List<Tag>? = null

        fun build(): TagStepDetails = TagStepDetails(this)
    }
}
