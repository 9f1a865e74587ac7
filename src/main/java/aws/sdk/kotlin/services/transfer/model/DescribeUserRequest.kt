/*
 * Input to describeUser, naming the user by serverId and userName. Both are nullable, and build
 * checks neither.
 */
package aws.sdk.kotlin.services.transfer.model

class DescribeUserRequest private constructor(builder: Builder) {
    val serverId: String? = builder.serverId
    val userName: String? = builder.userName

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DescribeUserRequest = Builder().apply(block).build()
    }

    class Builder {
        var serverId: String? = null
        var userName: String? = null

        fun build(): DescribeUserRequest = DescribeUserRequest(this)
    }
}
