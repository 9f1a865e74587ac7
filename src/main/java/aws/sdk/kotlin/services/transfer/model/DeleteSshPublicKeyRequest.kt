/*
 * Input to deleteSshPublicKey, naming the key by sshPublicKeyId together with its server and user.
 * All three are nullable, and build checks none of them.
 */
package aws.sdk.kotlin.services.transfer.model

class DeleteSshPublicKeyRequest private constructor(builder: Builder) {
    val serverId: String? = builder.serverId
    /**
     * In the example, this is the id returned by importSshPublicKey.
     */
    val sshPublicKeyId: String? = builder.sshPublicKeyId
    val userName: String? = builder.userName

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteSshPublicKeyRequest = Builder().apply(block).build()
    }

    class Builder {
        var serverId: String? = null
        var sshPublicKeyId: String? = null
        var userName: String? = null

        fun build(): DeleteSshPublicKeyRequest = DeleteSshPublicKeyRequest(this)
    }
}
