/*
 * Pairs a key body with its id; unlike ImportSshPublicKeyRequest it has no invoke operator, so it
 * is built only through Builder.
 */
package aws.sdk.kotlin.services.transfer.model

class SshPublicKey private constructor(builder: Builder) {
    val sshPublicKeyBody: String? = builder.sshPublicKeyBody
    val sshPublicKeyId: String? = builder.sshPublicKeyId

    class Builder {
        var sshPublicKeyBody: String? = null
        var sshPublicKeyId: String? = null

        fun build(): SshPublicKey = SshPublicKey(this)
    }
}
