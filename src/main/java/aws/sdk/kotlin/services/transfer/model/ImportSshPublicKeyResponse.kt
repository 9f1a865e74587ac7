/*
 * Holds the server id, user name and key id from an import; with no invoke operator, it is made
 * only through Builder.build().
 */
package aws.sdk.kotlin.services.transfer.model

class ImportSshPublicKeyResponse private constructor(builder: Builder) {
    val serverId: String? = builder.serverId
    val sshPublicKeyId: String? = builder.sshPublicKeyId
    val userName: String? = builder.userName

    class Builder {
        var serverId: String? = null
        var sshPublicKeyId: String? = null
        var userName: String? = null

        fun build(): ImportSshPublicKeyResponse = ImportSshPublicKeyResponse(this)
    }
}
