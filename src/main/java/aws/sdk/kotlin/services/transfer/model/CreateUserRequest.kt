/*
 * Immutable input to createUser: the server and user it names, plus optional home directory, role,
 * policy, POSIX profile, public key body and tags. build checks nothing, so an incomplete request
 * still builds.
 */
package aws.sdk.kotlin.services.transfer.model

class CreateUserRequest private constructor(builder: Builder) {
    val homeDirectory: String? = builder.homeDirectory
    /**
     * Read together with homeDirectoryType; the example pairs the LOGICAL type with one
     * entry-to-target mapping.
     */
    val homeDirectoryMappings: List<HomeDirectoryMapEntry>? = builder.homeDirectoryMappings
    val homeDirectoryType: HomeDirectoryType? = builder.homeDirectoryType
    val policy: String? = builder.policy
    val posixProfile: PosixProfile? = builder.posixProfile
    val role: String? = builder.role
    val serverId: String? = builder.serverId
    /**
     * An optional key body sent along with the user itself, separate from any later
     * importSshPublicKey call.
     */
    val sshPublicKeyBody: String? = builder.sshPublicKeyBody
    val tags: List<Tag>? = builder.tags
    val userName: String? = builder.userName

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateUserRequest = Builder().apply(block).build()
    }

    class Builder {
        var homeDirectory: String? = null
        var homeDirectoryMappings: List<HomeDirectoryMapEntry>? = null
        var homeDirectoryType: HomeDirectoryType? = null
        var policy: String? = null
        var posixProfile: PosixProfile? = null
        var role: String? = null
        var serverId: String? = null
        var sshPublicKeyBody: String? = null
        var tags: List<Tag>? = null
        var userName: String? = null

        fun build(): CreateUserRequest = CreateUserRequest(this)
    }
}
