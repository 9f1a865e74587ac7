/*
 * Returns a page of security policy names plus a nextToken; each is nullable and can be set only
 * through Builder.
 */
package aws.sdk.kotlin.services.transfer.model

class ListSecurityPoliciesResponse private constructor(builder: Builder) {
    val nextToken: String? = builder.nextToken
    val securityPolicyNames: List<String>? = builder.securityPolicyNames

    class Builder {
        var nextToken: String? = null
        var securityPolicyNames: List<String>? = null

        fun build(): ListSecurityPoliciesResponse = ListSecurityPoliciesResponse(this)
    }
}
