/*
 * Result of createServer. It has no companion invoke, so it is made through its Builder, and
 * serverId may be null.
 */
package aws.sdk.kotlin.services.transfer.model

class CreateServerResponse private constructor(builder: Builder) {
    val serverId: String? = builder.serverId

    class Builder {
        var serverId: String? = null

        fun build(): CreateServerResponse = CreateServerResponse(this)
    }
}
