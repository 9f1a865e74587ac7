/*
 * Input to describeServer. It holds only serverId, which stays null if the builder block never
 * sets it.
 */
package aws.sdk.kotlin.services.transfer.model

class DescribeServerRequest private constructor(builder: Builder) {
    val serverId: String? = builder.serverId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DescribeServerRequest = Builder().apply(block).build()
    }

    class Builder {
        var serverId: String? = null

        fun build(): DescribeServerRequest = DescribeServerRequest(this)
    }
}
