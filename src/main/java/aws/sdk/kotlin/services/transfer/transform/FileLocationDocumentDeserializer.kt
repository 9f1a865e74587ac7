/*
 * Reads a JSON object into a FileLocation whose "EfsFileLocation" and "S3FileLocation" keys each
 * hold a nested object. Each nested object goes to its own deserializer on the same stream and the
 * result is stored on the builder. Keys not listed in OBJ_DESCRIPTOR are skipped.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.FileLocation
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeFileLocationDocument(deserializer: Deserializer): FileLocation {
    val builder = FileLocation.Builder()
    val EFSFILELOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("EfsFileLocation"))
    val S3FILELOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("S3FileLocation"))
    val OBJ_DESCRIPTOR =
        SdkObjectDescriptor.build {
            field(EFSFILELOCATION_DESCRIPTOR)
            field(S3FILELOCATION_DESCRIPTOR)
        }
    // If both keys appear, this loop sets both builder properties, since nothing here treats them
    // as exclusive.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                EFSFILELOCATION_DESCRIPTOR.index -> builder.efsFileLocation = deserializeEfsFileLocationDocument(deserializer)
                S3FILELOCATION_DESCRIPTOR.index -> builder.s3FileLocation = deserializeS3FileLocationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
