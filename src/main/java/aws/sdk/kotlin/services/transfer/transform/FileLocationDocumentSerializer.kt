/*
 * Writes a FileLocation as a JSON object whose members are themselves objects. Each member is
 * written by its own document serializer, which is passed in as a function reference.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.FileLocation
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeFileLocationDocument(serializer: Serializer, input: FileLocation) {
    val EFSFILELOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("EfsFileLocation"))
    val S3FILELOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("S3FileLocation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EFSFILELOCATION_DESCRIPTOR)
        field(S3FILELOCATION_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each non-null member is written, so the object carries both EfsFileLocation and
        // S3FileLocation when both are set, and no members when neither is.
        input.efsFileLocation?.let { field(EFSFILELOCATION_DESCRIPTOR, it, ::serializeEfsFileLocationDocument) }
        input.s3FileLocation?.let { field(S3FILELOCATION_DESCRIPTOR, it, ::serializeS3FileLocationDocument) }
    }
}
