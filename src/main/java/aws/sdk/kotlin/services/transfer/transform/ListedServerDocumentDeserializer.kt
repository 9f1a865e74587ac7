/*
 * Reads one ListedServer from a JSON object by walking its keys and copying each one it recognises
 * into a ListedServer.Builder. The descriptors give each field's wire name and kind,
 * OBJ_DESCRIPTOR groups them, and deserializeStruct drives the field loop. Members with enum types
 * are read as strings and converted through their fromValue functions. Members absent from the
 * input stay unset on the builder.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.Domain
import aws.sdk.kotlin.services.transfer.model.EndpointType
import aws.sdk.kotlin.services.transfer.model.IdentityProviderType
import aws.sdk.kotlin.services.transfer.model.ListedServer
import aws.sdk.kotlin.services.transfer.model.State
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeListedServerDocument(deserializer: Deserializer): ListedServer {
    val builder = ListedServer.Builder()
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
    val DOMAIN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Domain"))
    val ENDPOINTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EndpointType"))
    val IDENTITYPROVIDERTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IdentityProviderType"))
    val LOGGINGROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LoggingRole"))
    val SERVERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ServerId"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("State"))
    val USERCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("UserCount"))
    // Each branch of the when below matches a descriptor's index, which is assigned when the
    // descriptor is registered here. A new field therefore needs both an entry in this block and a
    // branch in the when.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(DOMAIN_DESCRIPTOR)
        field(ENDPOINTTYPE_DESCRIPTOR)
        field(IDENTITYPROVIDERTYPE_DESCRIPTOR)
        field(LOGGINGROLE_DESCRIPTOR)
        field(SERVERID_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(USERCOUNT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys may arrive in any order. The loop keeps asking for the next known field until
        // findNextFieldIndex returns null at the end of the object.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                // Domain, EndpointType, IdentityProviderType and State all arrive as plain strings
                // and are mapped by their type's fromValue.
                DOMAIN_DESCRIPTOR.index -> builder.domain = Domain.fromValue(deserializeString())
                ENDPOINTTYPE_DESCRIPTOR.index -> builder.endpointType = EndpointType.fromValue(deserializeString())
                IDENTITYPROVIDERTYPE_DESCRIPTOR.index -> builder.identityProviderType = IdentityProviderType.fromValue(deserializeString())
                LOGGINGROLE_DESCRIPTOR.index -> builder.loggingRole = deserializeString()
                SERVERID_DESCRIPTOR.index -> builder.serverId = deserializeString()
                STATE_DESCRIPTOR.index -> builder.state = State.fromValue(deserializeString())
                // UserCount is the only integer member; every other field here is read with
                // deserializeString.
                USERCOUNT_DESCRIPTOR.index -> builder.userCount = deserializeInt()
                // A key not declared above falls to the else branch, where skipValue consumes its
                // value so the next lookup starts at the following key. If a key is repeated, its
                // branch runs again and the later value overwrites the earlier one.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
