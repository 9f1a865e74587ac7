/*
 * Holds four optional identity provider settings, copied from a Builder at construction. No field
 * is checked against another, so any mix of them may be set.
 */
package aws.sdk.kotlin.services.transfer.model

class IdentityProviderDetails private constructor(builder: Builder) {
    val directoryId: String? = builder.directoryId
    val function: String? = builder.function
    val invocationRole: String? = builder.invocationRole
    val url: String? = builder.url

    companion object {
        /**
         * Runs the block on a fresh Builder, then builds, so any field the block leaves alone
         * stays null.
         */
        operator fun invoke(block: Builder.() -> Unit): IdentityProviderDetails = Builder().apply(block).build()
    }

    class Builder {
        var directoryId: String? = null
        var function: String? = null
        var invocationRole: String? = null
        var url: String? = null

        fun build(): IdentityProviderDetails = IdentityProviderDetails(this)
    }
}
