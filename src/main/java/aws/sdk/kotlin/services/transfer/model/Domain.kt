package aws.sdk.kotlin.services.transfer.model

/** Each constant's value is its string on the wire. */
enum class Domain(val value: String) {
    EFS("EFS"),
    S3("S3");

    companion object {
        /**
         * Matching on the wire string is exact and case-sensitive, and any other value throws
         * IllegalArgumentException.
         */
        fun fromValue(str: String): Domain =
            values().firstOrNull { it.value == str } ?: throw IllegalArgumentException("unknown Domain: $str")
    }
}
