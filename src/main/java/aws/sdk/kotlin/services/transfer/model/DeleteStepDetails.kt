/*
 * Immutable details for a delete workflow step, holding only an optional step name, built through
 * the companion invoke or the Builder.
 */
package aws.sdk.kotlin.services.transfer.model

class DeleteStepDetails private constructor(builder: Builder) {
    val name: String? = builder.name

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteStepDetails = Builder().apply(block).build()
    }

    class Builder {
        var name: String? = null

        fun build(): DeleteStepDetails = DeleteStepDetails(this)
    }
}
