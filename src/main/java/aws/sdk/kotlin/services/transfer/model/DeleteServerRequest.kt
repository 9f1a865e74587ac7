/*
 * Input to deleteServer. It holds only serverId, which stays null if the builder block never sets
 * it.
 */
package aws.sdk.kotlin.services.transfer.model

class DeleteServerRequest private constructor(builder: Builder) {
    val serverId: String? = builder.serverId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteServerRequest = Builder().apply(block).build()
    }

    class Builder {
        var serverId: String? = null

        fun build(): DeleteServerRequest = DeleteServerRequest(this)
    }
}
