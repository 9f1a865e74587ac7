package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.DeleteServerRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDeleteServerOperationBody(context: ExecutionContext, input: DeleteServerRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are built anew on every call.
    val SERVERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ServerId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SERVERID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null serverId is left out, giving {}. Otherwise "s-1" gives {"ServerId":"s-1"}.
        input.serverId?.let { field(SERVERID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
