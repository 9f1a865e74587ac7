/*
 * Writes a CopyStepDetails as a JSON object with optional DestinationFileLocation and Name
 * members, handing the nested location to serializeFileLocationDocument.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.CopyStepDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCopyStepDetailsDocument(serializer: Serializer, input: CopyStepDetails) {
    val DESTINATIONFILELOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DestinationFileLocation"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    // Both descriptors are built afresh on every call and registered with the object descriptor
    // before anything is written.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONFILELOCATION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null field is left out of the object, not written as JSON null; e.g. with only name
        // "x" set the output is {"Name":"x"}.
        input.destinationFileLocation?.let { field(DESTINATIONFILELOCATION_DESCRIPTOR, it, ::serializeFileLocationDocument) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
    }
}
