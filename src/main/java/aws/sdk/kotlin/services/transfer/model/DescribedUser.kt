/*
 * Read-only view of one user from describeUser: home directory settings, role, policy, POSIX
 * profile, public keys and tags. All properties are nullable, and it is made through its Builder.
 */
package aws.sdk.kotlin.services.transfer.model

class DescribedUser private constructor(builder: Builder) {
    val arn: String? = builder.arn
    val homeDirectory: String? = builder.homeDirectory
    val homeDirectoryMappings: List<HomeDirectoryMapEntry>? = builder.homeDirectoryMappings
    val homeDirectoryType: HomeDirectoryType? = builder.homeDirectoryType
    val policy: String? = builder.policy
    val posixProfile: PosixProfile? = builder.posixProfile
    val role: String? = builder.role
    /**
     * The example maps each entry to its sshPublicKeyId; this is null when the builder never set a
     * key list.
     */
    val sshPublicKeys: List<SshPublicKey>? = builder.sshPublicKeys
    val tags: List<Tag>? = builder.tags
    val userName: String? = builder.userName

    class Builder {
        var arn: String? = null
        var homeDirectory: String? = null
        var homeDirectoryMappings: List<HomeDirectoryMapEntry>? = null
        var homeDirectoryType: HomeDirectoryType? = null
        var policy: String? = null
        var posixProfile: PosixProfile? = null
        var role: String? = null
        var sshPublicKeys: List<SshPublicKey>? = null
        var tags: List<Tag>? = null
        var userName: String? = null

        fun build(): DescribedUser = DescribedUser(this)
    }
}
