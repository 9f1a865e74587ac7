/*
 * Holds paging inputs for listing security policies; nextToken has the same type as
 * ListSecurityPoliciesResponse.nextToken, so one page's token can be passed into the next request.
 */
package aws.sdk.kotlin.services.transfer.model

class ListSecurityPoliciesRequest private constructor(builder: Builder) {
    val maxResults: Int? = builder.maxResults
    val nextToken: String? = builder.nextToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListSecurityPoliciesRequest = Builder().apply(block).build()
    }

    class Builder {
        var maxResults: Int? = null
        var nextToken: String? = null

        fun build(): ListSecurityPoliciesRequest = ListSecurityPoliciesRequest(this)
    }
}
