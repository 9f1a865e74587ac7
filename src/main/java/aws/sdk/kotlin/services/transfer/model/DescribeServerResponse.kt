/*
 * Result of describeServer, wrapping a nullable DescribedServer, made through its Builder.
 */
package aws.sdk.kotlin.services.transfer.model

class DescribeServerResponse private constructor(builder: Builder) {
    val server: DescribedServer? = builder.server

    class Builder {
        var server: DescribedServer? = null

        fun build(): DescribeServerResponse = DescribeServerResponse(this)
    }
}
