/*
 * Empty result of deleteServer with no fields, made through its Builder.
 */
package aws.sdk.kotlin.services.transfer.model

class DeleteServerResponse private constructor(builder: Builder) {
    class Builder {
        fun build(): DeleteServerResponse = DeleteServerResponse(this)
    }
}
