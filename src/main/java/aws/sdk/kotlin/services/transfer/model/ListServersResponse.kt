/*
 * Returns one page of ListedServer entries with a nextToken that fits the next ListServersRequest.
 */
package aws.sdk.kotlin.services.transfer.model

class ListServersResponse private constructor(builder: Builder) {
    val nextToken: String? = builder.nextToken
    val servers: List<ListedServer>? = builder.servers

    class Builder {
        var nextToken: String? = null
        var servers: List<ListedServer>? = null

        fun build(): ListServersResponse = ListServersResponse(this)
    }
}
