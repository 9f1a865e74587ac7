/*
 * Immutable details for a custom workflow step, holding an optional name and target string, built
 * through the companion invoke or the Builder.
 */
package aws.sdk.kotlin.services.transfer.model

class CustomStepDetails private constructor(builder: Builder) {
    val name: String? = builder.name
    val target: String? = builder.target

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CustomStepDetails = Builder().apply(block).build()
    }

    class Builder {
        var name: String? = null
        var target: String? = null

        fun build(): CustomStepDetails = CustomStepDetails(this)
    }
}
