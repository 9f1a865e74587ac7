/*
 * Pairs an entry string with a target string, both nullable; build one with the invoke operator
 * and a block that sets the Builder's fields.
 */
package aws.sdk.kotlin.services.transfer.model

class HomeDirectoryMapEntry private constructor(builder: Builder) {
    val entry: String? = builder.entry
    val target: String? = builder.target

    companion object {
        operator fun invoke(block: Builder.() -> Unit): HomeDirectoryMapEntry = Builder().apply(block).build()
    }

    class Builder {
        var entry: String? = null
        var target: String? = null

        fun build(): HomeDirectoryMapEntry = HomeDirectoryMapEntry(this)
    }
}
