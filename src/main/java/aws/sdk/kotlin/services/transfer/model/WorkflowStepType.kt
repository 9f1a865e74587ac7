package aws.sdk.kotlin.services.transfer.model

/** Each constant's value is its string on the wire. */
enum class WorkflowStepType(val value: String) {
    COPY("COPY"),
    CUSTOM("CUSTOM"),
    DELETE("DELETE"),
    TAG("TAG");

    companion object {
        /**
         * Matching is on the exact wire value, and unknown step types throw
         * IllegalArgumentException.
         */
        fun fromValue(str: String): WorkflowStepType =
            values().firstOrNull { it.value == str } ?: throw IllegalArgumentException("unknown WorkflowStepType: $str")
    }
}
