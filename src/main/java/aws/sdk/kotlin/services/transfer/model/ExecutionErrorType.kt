/*
 * Lists the kinds an ExecutionError.type can take, each constant carrying a wire string equal to
 * its name.
 */
package aws.sdk.kotlin.services.transfer.model

/** Each constant's value is its string on the wire. */
enum class ExecutionErrorType(val value: String) {
    ALREADY_EXISTS("ALREADY_EXISTS"),
    BAD_REQUEST("BAD_REQUEST"),
    CUSTOM_STEP_FAILED("CUSTOM_STEP_FAILED"),
    INTERNAL_SERVER_ERROR("INTERNAL_SERVER_ERROR"),
    NOT_FOUND("NOT_FOUND"),
    PERMISSION_DENIED("PERMISSION_DENIED"),
    THROTTLED("THROTTLED"),
    TIMEOUT("TIMEOUT");

    companion object {
        /**
         * Looks up by exact, case-sensitive match, so "timeout" throws IllegalArgumentException
         * instead of returning TIMEOUT.
         */
        fun fromValue(str: String): ExecutionErrorType =
            values().firstOrNull { it.value == str } ?: throw IllegalArgumentException("unknown ExecutionErrorType: $str")
    }
}
