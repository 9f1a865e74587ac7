package aws.sdk.kotlin.services.transfer.model

/** Each constant's value is its string on the wire. */
enum class State(val value: String) {
    OFFLINE("OFFLINE"),
    ONLINE("ONLINE"),
    STARTING("STARTING"),
    START_FAILED("START_FAILED"),
    STOPPING("STOPPING"),
    STOP_FAILED("STOP_FAILED");

    companion object {
        /**
         * Only these six states are mapped, and any other state string throws
         * IllegalArgumentException.
         */
        fun fromValue(str: String): State =
            values().firstOrNull { it.value == str } ?: throw IllegalArgumentException("unknown State: $str")
    }
}
