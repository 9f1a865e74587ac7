/*
 * Result of createUser, echoing a nullable serverId and userName. It is made only through its
 * Builder, since it has no companion invoke.
 */
package aws.sdk.kotlin.services.transfer.model

class CreateUserResponse private constructor(builder: Builder) {
    val serverId: String? = builder.serverId
    val userName: String? = builder.userName

    class Builder {
        var serverId: String? = null
        var userName: String? = null

        fun build(): CreateUserResponse = CreateUserResponse(this)
    }
}
