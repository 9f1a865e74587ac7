/*
 * Has the same paging shape as ListSecurityPoliciesRequest: an optional page size and a token that
 * can be copied from ListServersResponse.nextToken.
 */
package aws.sdk.kotlin.services.transfer.model

class ListServersRequest private constructor(builder: Builder) {
    val maxResults: Int? = builder.maxResults
    val nextToken: String? = builder.nextToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListServersRequest = Builder().apply(block).build()
    }

    class Builder {
        var maxResults: Int? = null
        var nextToken: String? = null

        fun build(): ListServersRequest = ListServersRequest(this)
    }
}
