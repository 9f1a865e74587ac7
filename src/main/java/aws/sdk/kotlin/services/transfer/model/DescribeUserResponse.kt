/*
 * Result of describeUser: a serverId and a nullable DescribedUser, made only through its Builder
 * since it has no companion invoke.
 */
package aws.sdk.kotlin.services.transfer.model

class DescribeUserResponse private constructor(builder: Builder) {
    val serverId: String? = builder.serverId
    val user: DescribedUser? = builder.user

    class Builder {
        var serverId: String? = null
        var user: DescribedUser? = null

        fun build(): DescribeUserResponse = DescribeUserResponse(this)
    }
}
