package aws.sdk.kotlin.services.transfer.model

/** Each constant's value is its string on the wire. */
enum class HomeDirectoryType(val value: String) {
    LOGICAL("LOGICAL"),
    PATH("PATH");

    companion object {
        /**
         * The match against the wire value is exact and case-sensitive; anything else throws.
         */
        fun fromValue(str: String): HomeDirectoryType =
            values().firstOrNull { it.value == str } ?: throw IllegalArgumentException("unknown HomeDirectoryType: $str")
    }
}
