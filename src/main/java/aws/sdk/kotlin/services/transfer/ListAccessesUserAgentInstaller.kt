/*
 * Used as a UserAgent configuration lambda; it writes awsUserAgentMetadata into staticMetadata and
 * changes no other field of the config.
 */
package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config as UserAgentConfig

internal object ListAccessesUserAgentInstaller : (UserAgentConfig) -> Unit {
    override fun invoke(config: UserAgentConfig) {
        config.staticMetadata = awsUserAgentMetadata
    }
}
