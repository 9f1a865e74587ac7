/*
 * Reads an EndpointDetails from a JSON structure by matching each incoming key to one of five
 * field descriptors and storing the decoded value in a builder. The three list fields are gathered
 * element by element into new string lists, and the two string fields are read in a single call
 * each. Keys without a descriptor are skipped. The builder is built only after the structure has
 * no fields left.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.EndpointDetails
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeEndpointDetailsDocument(deserializer: Deserializer): EndpointDetails {
    val builder = EndpointDetails.Builder()
    val ADDRESSALLOCATIONIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AddressAllocationIds"))
    val SECURITYGROUPIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SecurityGroupIds"))
    val SUBNETIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SubnetIds"))
    val VPCENDPOINTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("VpcEndpointId"))
    val VPCID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("VpcId"))

    // A descriptor has to be registered here for its index to be matched by the dispatch below; an
    // unregistered key falls through to skipValue.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADDRESSALLOCATIONIDS_DESCRIPTOR)
        field(SECURITYGROUPIDS_DESCRIPTOR)
        field(SUBNETIDS_DESCRIPTOR)
        field(VPCENDPOINTID_DESCRIPTOR)
        field(VPCID_DESCRIPTOR)
    }

    // Keys are read until findNextFieldIndex returns null. A key that appears twice has its later
    // value overwrite the earlier one in the builder, and a key that never appears leaves its
    // builder property unset.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ADDRESSALLOCATIONIDS_DESCRIPTOR.index -> {
                    // A new list is made for each occurrence, so an empty JSON array gives an
                    // empty list instead of leaving the property unset.
                    val col0 = mutableListOf<String>()
                    deserializer.deserializeList(ADDRESSALLOCATIONIDS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // null elements are consumed and left out of the list
                            if (nextHasValue()) {
                                val el0 = deserializeString()
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                    }
                    // For example, the array ["a", null, "b"] sets addressAllocationIds to the
                    // two-element list [a, b].
                    builder.addressAllocationIds = col0
                }
                SECURITYGROUPIDS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<String>()
                    deserializer.deserializeList(SECURITYGROUPIDS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeString()
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                    }
                    builder.securityGroupIds = col0
                }
                SUBNETIDS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<String>()
                    deserializer.deserializeList(SUBNETIDS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeString()
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                    }
                    builder.subnetIds = col0
                }
                // Scalar fields need no inner loop, because one deserializeString call consumes
                // the whole value.
                VPCENDPOINTID_DESCRIPTOR.index -> builder.vpcEndpointId = deserializeString()
                VPCID_DESCRIPTOR.index -> builder.vpcId = deserializeString()
                // A null index means no fields remain and ends the loop. Any other index belongs
                // to a key outside the descriptor list, and skipping its value keeps reading
                // aligned on the next key.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Fields never seen keep the builder's defaults.
    return builder.build()
}
