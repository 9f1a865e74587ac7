/*
 * Groups three nullable id lists and two nullable ids, taken from a Builder that the invoke
 * operator fills by running a block.
 */
package aws.sdk.kotlin.services.transfer.model

class EndpointDetails private constructor(builder: Builder) {
    /**
     * Each list field points at the same list object the builder held, so a mutable list changed
     * later also changes here.
     */
    val addressAllocationIds: List<String>? = builder.addressAllocationIds
    val securityGroupIds: List<String>? = builder.securityGroupIds
    val subnetIds: List<String>? = builder.subnetIds
    val vpcEndpointId: String? = builder.vpcEndpointId
    val vpcId: String? = builder.vpcId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): EndpointDetails = Builder().apply(block).build()
    }

    class Builder {
        var addressAllocationIds: List<String>? = null
        var securityGroupIds: List<String>? = null
        var subnetIds: List<String>? = null
        var vpcEndpointId: String? = null
        var vpcId: String? = null

        fun build(): EndpointDetails = EndpointDetails(this)
    }
}
