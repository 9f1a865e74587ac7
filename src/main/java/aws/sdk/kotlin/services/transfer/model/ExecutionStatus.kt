package aws.sdk.kotlin.services.transfer.model

/** Each constant's value is its string on the wire. */
enum class ExecutionStatus(val value: String) {
    COMPLETED("COMPLETED"),
    EXCEPTION("EXCEPTION"),
    HANDLING_EXCEPTION("HANDLING_EXCEPTION"),
    IN_PROGRESS("IN_PROGRESS");

    companion object {
        /**
         * Each call scans values(), and an unlisted status throws IllegalArgumentException instead
         * of returning null.
         */
        fun fromValue(str: String): ExecutionStatus =
            values().firstOrNull { it.value == str } ?: throw IllegalArgumentException("unknown ExecutionStatus: $str")
    }
}
