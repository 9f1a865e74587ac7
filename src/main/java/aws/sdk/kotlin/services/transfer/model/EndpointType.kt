package aws.sdk.kotlin.services.transfer.model

/** Each constant's value is its string on the wire. */
enum class EndpointType(val value: String) {
    PUBLIC("PUBLIC"),
    VPC("VPC"),
    VPC_ENDPOINT("VPC_ENDPOINT");

    companion object {
        /**
         * An unknown string throws instead of falling back to a default constant, and matching is
         * exact.
         */
        fun fromValue(str: String): EndpointType =
            values().firstOrNull { it.value == str } ?: throw IllegalArgumentException("unknown EndpointType: $str")
    }
}
