/*
 * Reads one JSON object into a DescribedUser by walking its members in whatever order they arrive
 * and copying each recognized one onto a builder. Each field descriptor pairs a JSON member name
 * with its serial kind, and the object descriptor groups them so the struct reader can match
 * incoming names to field indices. Nested objects and list elements are handed to their own
 * document deserializers, which read from the same deserializer instance. The user is built only
 * after the member loop ends.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.DescribedUser
import aws.sdk.kotlin.services.transfer.model.HomeDirectoryMapEntry
import aws.sdk.kotlin.services.transfer.model.HomeDirectoryType
import aws.sdk.kotlin.services.transfer.model.SshPublicKey
import aws.sdk.kotlin.services.transfer.model.Tag
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeDescribedUserDocument(deserializer: Deserializer): DescribedUser {
    val builder = DescribedUser.Builder()
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
    val HOMEDIRECTORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HomeDirectory"))
    val HOMEDIRECTORYMAPPINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("HomeDirectoryMappings"))
    val HOMEDIRECTORYTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HomeDirectoryType"))
    val POLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Policy"))
    val POSIXPROFILE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("PosixProfile"))
    val ROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Role"))
    val SSHPUBLICKEYS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SshPublicKeys"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    val USERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("UserName"))
    // The when branches below match on each descriptor's index within this object descriptor, so
    // every field read must be registered here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(HOMEDIRECTORY_DESCRIPTOR)
        field(HOMEDIRECTORYMAPPINGS_DESCRIPTOR)
        field(HOMEDIRECTORYTYPE_DESCRIPTOR)
        field(POLICY_DESCRIPTOR)
        field(POSIXPROFILE_DESCRIPTOR)
        field(ROLE_DESCRIPTOR)
        field(SSHPUBLICKEYS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(USERNAME_DESCRIPTOR)
    }

    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex gives the index of the next member's descriptor, null once the object
        // has no more members, and some other value for an unrecognized member.
        loop@while(true) {
            when(findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                HOMEDIRECTORY_DESCRIPTOR.index -> builder.homeDirectory = deserializeString()
                HOMEDIRECTORYMAPPINGS_DESCRIPTOR.index -> {
                    val col0 =  mutableListOf<HomeDirectoryMapEntry>()
                    deserializer.deserializeList(HOMEDIRECTORYMAPPINGS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A JSON null element is consumed with deserializeNull and then
                            // dropped, so [a, null, b] gives a two-entry list; an empty array
                            // still sets an empty list rather than leaving the field unset.
                            val el0 = if (nextHasValue()) {deserializeHomeDirectoryMapEntryDocument(deserializer)} else {deserializeNull(); null}
                            if (el0 != null) {
                                col0.add(el0)
                            }
                        }
                    }
                    builder.homeDirectoryMappings = col0
                }
                HOMEDIRECTORYTYPE_DESCRIPTOR.index -> builder.homeDirectoryType = deserializeString().let { HomeDirectoryType.fromValue(it) }
                POLICY_DESCRIPTOR.index -> builder.policy = deserializeString()
                // The nested object is read by its own deserializer from the current position in
                // the stream.
                POSIXPROFILE_DESCRIPTOR.index -> builder.posixProfile = deserializePosixProfileDocument(deserializer)
                ROLE_DESCRIPTOR.index -> builder.role = deserializeString()
                // Same null-dropping list pattern as the home directory mappings, applied to each
                // key object.
                SSHPUBLICKEYS_DESCRIPTOR.index -> {
                    val col0 =  mutableListOf<SshPublicKey>()
                    deserializer.deserializeList(SSHPUBLICKEYS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {deserializeSshPublicKeyDocument(deserializer)} else {deserializeNull(); null}
                            if (el0 != null) {
                                col0.add(el0)
                            }
                        }
                    }
                    builder.sshPublicKeys = col0
                }
                // Same list pattern again; a JSON null tag element is skipped rather than added.
                TAGS_DESCRIPTOR.index -> {
                    val col0 =  mutableListOf<Tag>()
                    deserializer.deserializeList(TAGS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {deserializeTagDocument(deserializer)} else {deserializeNull(); null}
                            if (el0 != null) {
                                col0.add(el0)
                            }
                        }
                    }
                    builder.tags = col0
                }
                USERNAME_DESCRIPTOR.index -> builder.userName = deserializeString()
                // Ends the loop only when no members remain; the else branch skips an unknown
                // member's whole value so the next lookup starts at a member name.
                null -> break@loop
                else -> skipValue()
            }
        }
    }.let { builder.build() }
}
