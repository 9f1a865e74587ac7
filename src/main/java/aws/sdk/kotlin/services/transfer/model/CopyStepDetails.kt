/*
 * Immutable details for a copy step, holding an optional step name and a destination FileLocation,
 * built through the companion invoke or the Builder.
 */
package aws.sdk.kotlin.services.transfer.model

class CopyStepDetails private constructor(builder: Builder) {
    val destinationFileLocation: FileLocation? = builder.destinationFileLocation
    val name: String? = builder.name

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CopyStepDetails = Builder().apply(block).build()
    }

    class Builder {
        var destinationFileLocation: FileLocation? = null
        var name: String? = null

        fun build(): CopyStepDetails = CopyStepDetails(this)
    }
}
