/*
 * Empty result of deleteSshPublicKey with no fields, made through its Builder.
 */
package aws.sdk.kotlin.services.transfer.model

class DeleteSshPublicKeyResponse private constructor(builder: Builder) {
    class Builder {
        fun build(): DeleteSshPublicKeyResponse = DeleteSshPublicKeyResponse(this)
    }
}
