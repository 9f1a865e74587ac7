/*
 * Holds one optional passiveIp string, which can be set only through Builder.
 */
package aws.sdk.kotlin.services.transfer.model

class ProtocolDetails private constructor(builder: Builder) {
    val passiveIp: String? = builder.passiveIp

    class Builder {
        var passiveIp: String? = null

        fun build(): ProtocolDetails = ProtocolDetails(this)
    }
}
