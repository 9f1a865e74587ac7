/*
 * Summarises one server in a ListServersResponse page; every field is nullable and, with no invoke
 * operator, is set only through Builder.
 */
package aws.sdk.kotlin.services.transfer.model

class ListedServer private constructor(builder: Builder) {
    val arn: String? = builder.arn
    val domain: Domain? = builder.domain
    val endpointType: EndpointType? = builder.endpointType
    val identityProviderType: IdentityProviderType? = builder.identityProviderType
    val loggingRole: String? = builder.loggingRole
    val serverId: String? = builder.serverId
    val state: State? = builder.state
    /**
     * Being Int?, userCount keeps null for unset apart from 0.
     */
    val userCount: Int? = builder.userCount

    class Builder {
        var arn: String? = null
        var domain: Domain? = null
        var endpointType: EndpointType? = null
        var identityProviderType: IdentityProviderType? = null
        var loggingRole: String? = null
        var serverId: String? = null
        var state: State? = null
        var userCount: Int? = null

        fun build(): ListedServer = ListedServer(this)
    }
}
