/*
 * Configures AWS JSON protocol settings by writing the TransferService shape name and version 1.1;
 * calling it twice gives the same result.
 */
package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Config as AwsJsonProtocolConfig

internal object ImportSshPublicKeyProtocolInstaller : (AwsJsonProtocolConfig) -> Unit {
    override fun invoke(config: AwsJsonProtocolConfig) {
        config.serviceShapeName = "TransferService"
        config.version = "1.1"
    }
}
