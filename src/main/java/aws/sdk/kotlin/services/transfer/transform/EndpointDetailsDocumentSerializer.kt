/*
 * Writes an EndpointDetails as a JSON structure, using the same five JSON names that the
 * deserializer matches on. A property is written only when it is non-null: lists become arrays of
 * strings, and the two IDs become plain string fields. Properties are emitted in the order of the
 * statements below rather than the order in which the descriptors are registered, so
 * SecurityGroupIds comes last in the output.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.EndpointDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeEndpointDetailsDocument(serializer: Serializer, input: EndpointDetails) {
    val ADDRESSALLOCATIONIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AddressAllocationIds"))
    val SECURITYGROUPIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SecurityGroupIds"))
    val SUBNETIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SubnetIds"))
    val VPCENDPOINTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("VpcEndpointId"))
    val VPCID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("VpcId"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADDRESSALLOCATIONIDS_DESCRIPTOR)
        field(SECURITYGROUPIDS_DESCRIPTOR)
        field(SUBNETIDS_DESCRIPTOR)
        field(VPCENDPOINTID_DESCRIPTOR)
        field(VPCID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list leaves out the key entirely, but an empty list still calls listField, so the
        // key is written with no elements.
        input.addressAllocationIds?.let { it0 ->
            listField(ADDRESSALLOCATIONIDS_DESCRIPTOR) {
                for (el0 in it0) {
                    serializeString(el0)
                }
            }
        }
        input.subnetIds?.let { it0 ->
            listField(SUBNETIDS_DESCRIPTOR) {
                for (el0 in it0) {
                    serializeString(el0)
                }
            }
        }
        // String IDs that are absent are left out instead of being written as JSON null.
        input.vpcEndpointId?.let {
            field(VPCENDPOINTID_DESCRIPTOR, it)
        }
        input.vpcId?.let {
            field(VPCID_DESCRIPTOR, it)
        }
        input.securityGroupIds?.let { it0 ->
            listField(SECURITYGROUPIDS_DESCRIPTOR) {
                for (el0 in it0) {
                    serializeString(el0)
                }
            }
        }
    }
}
