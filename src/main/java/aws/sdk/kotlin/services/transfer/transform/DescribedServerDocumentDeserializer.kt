/*
 * Reads one JSON object from a Deserializer into a DescribedServer, going through a
 * DescribedServer.Builder. A field descriptor is built for each expected JSON member and all of
 * them are registered in one object descriptor. The struct is then walked member by member, and
 * each value is stored on the builder. Nested structs and Tag elements are read by the matching
 * deserialize…Document helpers from the same deserializer, at its current position. The builder is
 * built only after the whole object has been consumed.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.DescribedServer
import aws.sdk.kotlin.services.transfer.model.Domain
import aws.sdk.kotlin.services.transfer.model.EndpointType
import aws.sdk.kotlin.services.transfer.model.IdentityProviderType
import aws.sdk.kotlin.services.transfer.model.Protocol
import aws.sdk.kotlin.services.transfer.model.State
import aws.sdk.kotlin.services.transfer.model.Tag
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Must be called while the deserializer sits at the start of the DescribedServer JSON object. Any
 * member missing from the input leaves its builder property unset.
 */
internal fun deserializeDescribedServerDocument(deserializer: Deserializer): DescribedServer {
    // Every branch below writes into this one builder. If a member appears more than once, the
    // last value read wins.
    val builder = DescribedServer.Builder()
    // Each descriptor pairs a serial kind with the exact JSON member name. String, Integer, Struct
    // and List tell the reader what shape of value to expect.
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
    val CERTIFICATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Certificate"))
    val DOMAIN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Domain"))
    val ENDPOINTDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("EndpointDetails"))
    val ENDPOINTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EndpointType"))
    val HOSTKEYFINGERPRINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HostKeyFingerprint"))
    val IDENTITYPROVIDERDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("IdentityProviderDetails"))
    val IDENTITYPROVIDERTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IdentityProviderType"))
    val LOGGINGROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LoggingRole"))
    val POSTAUTHENTICATIONLOGINBANNER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PostAuthenticationLoginBanner"))
    val PREAUTHENTICATIONLOGINBANNER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PreAuthenticationLoginBanner"))
    val PROTOCOLDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ProtocolDetails"))
    val PROTOCOLS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Protocols"))
    val SECURITYPOLICYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SecurityPolicyName"))
    val SERVERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ServerId"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("State"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    val USERCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("UserCount"))
    val WORKFLOWDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("WorkflowDetails"))
    // The when branches below match on each descriptor's index. Any descriptor used there must
    // also be registered in this block, or its member will not be recognised.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CERTIFICATE_DESCRIPTOR)
        field(DOMAIN_DESCRIPTOR)
        field(ENDPOINTDETAILS_DESCRIPTOR)
        field(ENDPOINTTYPE_DESCRIPTOR)
        field(HOSTKEYFINGERPRINT_DESCRIPTOR)
        field(IDENTITYPROVIDERDETAILS_DESCRIPTOR)
        field(IDENTITYPROVIDERTYPE_DESCRIPTOR)
        field(LOGGINGROLE_DESCRIPTOR)
        field(POSTAUTHENTICATIONLOGINBANNER_DESCRIPTOR)
        field(PREAUTHENTICATIONLOGINBANNER_DESCRIPTOR)
        field(PROTOCOLDETAILS_DESCRIPTOR)
        field(PROTOCOLS_DESCRIPTOR)
        field(SECURITYPOLICYNAME_DESCRIPTOR)
        field(SERVERID_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(USERCOUNT_DESCRIPTOR)
        field(WORKFLOWDETAILS_DESCRIPTOR)
    }

    // The lambda runs against the struct reader, so bare calls such as findNextFieldIndex and
    // deserializeString read from the current object.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Loops until the reader reports that the object has no more members. The labelled break
        // in the null branch is the only exit.
        loop@while (true) {
            // Returns the index of the next member whose name matches a registered descriptor. It
            // returns null when the object ends.
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                CERTIFICATE_DESCRIPTOR.index -> builder.certificate = deserializeString()
                // Domain, EndpointType, IdentityProviderType and State are sent as strings and
                // turned into their enum types through fromValue. A JSON null skips fromValue and
                // stores null.
                DOMAIN_DESCRIPTOR.index -> builder.domain = deserializeString()?.let { Domain.fromValue(it) }
                // Nested structs go to helper functions that read from the same deserializer, so
                // after the call the stream sits at the next member.
                ENDPOINTDETAILS_DESCRIPTOR.index -> builder.endpointDetails = deserializeEndpointDetailsDocument(deserializer)
                ENDPOINTTYPE_DESCRIPTOR.index -> builder.endpointType = deserializeString()?.let { EndpointType.fromValue(it) }
                HOSTKEYFINGERPRINT_DESCRIPTOR.index -> builder.hostKeyFingerprint = deserializeString()
                IDENTITYPROVIDERDETAILS_DESCRIPTOR.index -> builder.identityProviderDetails = deserializeIdentityProviderDetailsDocument(deserializer)
                IDENTITYPROVIDERTYPE_DESCRIPTOR.index -> builder.identityProviderType = deserializeString()?.let { IdentityProviderType.fromValue(it) }
                LOGGINGROLE_DESCRIPTOR.index -> builder.loggingRole = deserializeString()
                POSTAUTHENTICATIONLOGINBANNER_DESCRIPTOR.index -> builder.postAuthenticationLoginBanner = deserializeString()
                PREAUTHENTICATIONLOGINBANNER_DESCRIPTOR.index -> builder.preAuthenticationLoginBanner = deserializeString()
                PROTOCOLDETAILS_DESCRIPTOR.index -> builder.protocolDetails = deserializeProtocolDetailsDocument(deserializer)
                // Builds a fresh list each time this member is read. Any earlier list is replaced,
                // not appended to.
                PROTOCOLS_DESCRIPTOR.index -> builder.protocols = deserializer.deserializeList(PROTOCOLS_DESCRIPTOR) {
                    val col0 = mutableListOf<Protocol>()
                    while (hasNextElement()) {
                        // nextHasValue separates a real element from a JSON null in the array.
                        val el0 = if (nextHasValue()) {
                            deserializeString()?.let { Protocol.fromValue(it) }
                        } else {
                            // The null token still has to be consumed, or the next hasNextElement
                            // would see it again.
                            deserializeNull()
                            null
                        }
                        // Null entries are dropped. For example, ["SFTP", null, "FTPS"] gives a
                        // list of two Protocol values.
                        if (el0 != null) { col0.add(el0) }
                    }
                    col0
                }
                SECURITYPOLICYNAME_DESCRIPTOR.index -> builder.securityPolicyName = deserializeString()
                SERVERID_DESCRIPTOR.index -> builder.serverId = deserializeString()
                STATE_DESCRIPTOR.index -> builder.state = deserializeString()?.let { State.fromValue(it) }
                // Tags follow the same pattern as protocols, but each non-null element is a whole
                // object read by deserializeTagDocument.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeList(TAGS_DESCRIPTOR) {
                    val col0 = mutableListOf<Tag>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeTagDocument(deserializer)
                        } else {
                            deserializeNull()
                            null
                        }
                        if (el0 != null) { col0.add(el0) }
                    }
                    col0
                }
                // UserCount is the only integer member. It is read as an Int.
                USERCOUNT_DESCRIPTOR.index -> builder.userCount = deserializeInt()
                WORKFLOWDETAILS_DESCRIPTOR.index -> builder.workflowDetails = deserializeWorkflowDetailsDocument(deserializer)
                // A null index means the object has ended. Members that are present but
                // unrecognised fall to the else branch, where skipValue discards them, so unknown
                // JSON members do not stop the parse.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs after the whole object has been read. Any checks on required fields are left to the
    // builder's build.
    return builder.build()
}
