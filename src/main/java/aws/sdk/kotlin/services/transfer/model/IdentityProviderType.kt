/*
 * Names the identity provider kinds, each with a wire string equal to the constant's name.
 */
package aws.sdk.kotlin.services.transfer.model

/** Each constant's value is its string on the wire. */
enum class IdentityProviderType(val value: String) {
    API_GATEWAY("API_GATEWAY"),
    AWS_DIRECTORY_SERVICE("AWS_DIRECTORY_SERVICE"),
    AWS_LAMBDA("AWS_LAMBDA"),
    SERVICE_MANAGED("SERVICE_MANAGED");

    companion object {
        /**
         * Throws IllegalArgumentException for any string that is not exactly a constant's value.
         */
        fun fromValue(str: String): IdentityProviderType =
            values().firstOrNull { it.value == str } ?: throw IllegalArgumentException("unknown IdentityProviderType: $str")
    }
}
