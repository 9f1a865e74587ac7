/*
 * Carries the server id, user name and key body for an import; every field is nullable, and
 * nothing in this class rejects a missing one.
 */
package aws.sdk.kotlin.services.transfer.model

class ImportSshPublicKeyRequest private constructor(builder: Builder) {
    val serverId: String? = builder.serverId
    val sshPublicKeyBody: String? = builder.sshPublicKeyBody
    val userName: String? = builder.userName

    companion object {
        /**
         * Lets a caller write ImportSshPublicKeyRequest { userName = "u" }.
         */
        operator fun invoke(block: Builder.() -> Unit): ImportSshPublicKeyRequest = Builder().apply(block).build()
    }

    class Builder {
        var serverId: String? = null
        var sshPublicKeyBody: String? = null
        var userName: String? = null

        fun build(): ImportSshPublicKeyRequest = ImportSshPublicKeyRequest(this)
    }
}
