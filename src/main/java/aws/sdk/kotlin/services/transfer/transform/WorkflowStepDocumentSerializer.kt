/*
 * Writes a WorkflowStep as a JSON object through the Smithy Serializer. It first builds
 * descriptors that give each property its JSON key and kind, then writes only the properties that
 * are set. Nested detail structures are handed to their own document serializers.
 */
package aws.sdk.kotlin.services.transfer.transform

import aws.sdk.kotlin.services.transfer.model.WorkflowStep
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun Serializer.serializeWorkflowStepDocument(input: WorkflowStep) {
    val COPYSTEPDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CopyStepDetails"))
    val CUSTOMSTEPDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CustomStepDetails"))
    val DELETESTEPDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DeleteStepDetails"))
    val TAGSTEPDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TagStepDetails"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    // The object descriptor registers all five field descriptors, so it is passed to beginStruct
    // before any field is written.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COPYSTEPDETAILS_DESCRIPTOR)
        field(CUSTOMSTEPDETAILS_DESCRIPTOR)
        field(DELETESTEPDETAILS_DESCRIPTOR)
        field(TAGSTEPDETAILS_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    val struct = beginStruct(OBJ_DESCRIPTOR)
    // Null properties are skipped, so an unset type produces no "Type" key; value writes the
    // enum's string form.
    input.type?.let {
        struct.field(TYPE_DESCRIPTOR, it.value)
    }
    input.copyStepDetails?.let {
        // The function reference serializes the nested details struct as the value of its key.
        struct.field(COPYSTEPDETAILS_DESCRIPTOR, it, ::serializeCopyStepDetailsDocument)
    }
    input.customStepDetails?.let {
        struct.field(CUSTOMSTEPDETAILS_DESCRIPTOR, it, ::serializeCustomStepDetailsDocument)
    }
    input.deleteStepDetails?.let {
        struct.field(DELETESTEPDETAILS_DESCRIPTOR, it, ::serializeDeleteStepDetailsDocument)
    }
    input.tagStepDetails?.let {
        struct.field(TAGSTEPDETAILS_DESCRIPTOR, it, ::serializeTagStepDetailsDocument)
    }
    // Closes the object and must come after every field write.
    struct.endStruct()
}
