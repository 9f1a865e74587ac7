/*
 * Immutable input to createServer, built with CreateServerRequest { ... }. Every field starts null
 * and build checks nothing, so unset fields reach the client as null.
 */
package aws.sdk.kotlin.services.transfer.model

class CreateServerRequest private constructor(builder: Builder) {
    val domain: Domain? = builder.domain
    val endpointDetails: EndpointDetails? = builder.endpointDetails
    val endpointType: EndpointType? = builder.endpointType
    val identityProviderDetails: IdentityProviderDetails? = builder.identityProviderDetails
    val identityProviderType: IdentityProviderType? = builder.identityProviderType
    val loggingRole: String? = builder.loggingRole
    /**
     * Holds the same List object that was set on the builder, for example listOf(Protocol.SFTP) in
     * the example.
     */
    val protocols: List<Protocol>? = builder.protocols
    val tags: List<Tag>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateServerRequest = Builder().apply(block).build()
    }

    class Builder {
        var domain: Domain? = null
        var endpointDetails: EndpointDetails? = null
        var endpointType: EndpointType? = null
        var identityProviderDetails: IdentityProviderDetails? = null
        var identityProviderType: IdentityProviderType? = null
        var loggingRole: String? = null
        var protocols: List<Protocol>? = null
        var tags: List<Tag>? = null

        fun build(): CreateServerRequest = CreateServerRequest(this)
    }
}
