/*
 * Read-only snapshot of one server from describeServer, covering identity, endpoint, identity
 * provider, banners, protocols, security policy, state, user count and workflow settings. It has
 * no companion invoke, so it is made through its Builder. Every property is nullable, so each
 * reader must handle absent values.
 */
package aws.sdk.kotlin.services.transfer.model

class DescribedServer private constructor(builder: Builder) {
    val arn: String? = builder.arn
    val certificate: String? = builder.certificate
    val domain: Domain? = builder.domain
    val endpointDetails: EndpointDetails? = builder.endpointDetails
    val endpointType: EndpointType? = builder.endpointType
    val hostKeyFingerprint: String? = builder.hostKeyFingerprint
    val identityProviderDetails: IdentityProviderDetails? = builder.identityProviderDetails
    val identityProviderType: IdentityProviderType? = builder.identityProviderType
    val loggingRole: String? = builder.loggingRole
    /**
     * One of two separate banner strings, alongside preAuthenticationLoginBanner below; either may
     * be null on its own.
     */
    val postAuthenticationLoginBanner: String? = builder.postAuthenticationLoginBanner
    val preAuthenticationLoginBanner: String? = builder.preAuthenticationLoginBanner
    val protocolDetails: ProtocolDetails? = builder.protocolDetails
    /**
     * The protocol list as set on the builder; the example prints it whole.
     */
    val protocols: List<Protocol>? = builder.protocols
    val securityPolicyName: String? = builder.securityPolicyName
    val serverId: String? = builder.serverId
    /**
     * The example prints this value directly, so an absent state shows as null.
     */
    val state: State? = builder.state
    val tags: List<Tag>? = builder.tags
    /**
     * A nullable Int, so a missing count prints as null rather than 0, as in the example's
     * describeServer line.
     */
    val userCount: Int? = builder.userCount
    val workflowDetails: WorkflowDetails? = builder.workflowDetails

    class Builder {
        var arn: String? = null
        var certificate: String? = null
        var domain: Domain? = null
        var endpointDetails: EndpointDetails? = null
        var endpointType: EndpointType? = null
        var hostKeyFingerprint: String? = null
        var identityProviderDetails: IdentityProviderDetails? = null
        var identityProviderType: IdentityProviderType? = null
        var loggingRole: String? = null
        var postAuthenticationLoginBanner: String? = null
        var preAuthenticationLoginBanner: String? = null
        var protocolDetails: ProtocolDetails? = null
        var protocols: List<Protocol>? = null
        var securityPolicyName: String? = null
        var serverId: String? = null
        var state: State? = null
        var tags: List<Tag>? = null
        var userCount: Int? = null
        var workflowDetails: WorkflowDetails? = null

        fun build(): DescribedServer = DescribedServer(this)
    }
}
