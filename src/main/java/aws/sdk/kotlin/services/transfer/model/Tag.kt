/*
 * A nullable key and value string pair; lists of these go into the Tags field of the CreateServer
 * and CreateWorkflow request bodies.
 */
package aws.sdk.kotlin.services.transfer.model

class Tag private constructor(builder: Builder) {
    val key: String? = builder.key
    val value: String? = builder.value

    companion object {
        operator fun invoke(block: Builder.() -> Unit): Tag = Builder().apply(block).build()
    }

    class Builder {
        var key: String? = null
        var value: String? = null

        fun build(): Tag = Tag(this)
    }
}
