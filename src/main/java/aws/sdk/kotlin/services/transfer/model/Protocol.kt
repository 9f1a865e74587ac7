package aws.sdk.kotlin.services.transfer.model

/** Each constant's value is its string on the wire. */
enum class Protocol(val value: String) {
    FTP("FTP"),
    FTPS("FTPS"),
    SFTP("SFTP");

    companion object {
        /**
         * Matching is exact and case-sensitive, and an unknown protocol string throws
         * IllegalArgumentException.
         */
        fun fromValue(str: String): Protocol =
            values().firstOrNull { it.value == str } ?: throw IllegalArgumentException("unknown Protocol: $str")
    }
}
