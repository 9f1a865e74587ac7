/*
 * Has one slot for an EfsFileLocation and one for an S3FileLocation; nothing here stops both, or
 * neither, being set. The invoke operator builds one from a block.
 */
package aws.sdk.kotlin.services.transfer.model

class FileLocation private constructor(builder: Builder) {
    val efsFileLocation: EfsFileLocation? = builder.efsFileLocation
    val s3FileLocation: S3FileLocation? = builder.s3FileLocation

    companion object {
        operator fun invoke(block: Builder.() -> Unit): FileLocation = Builder().apply(block).build()
    }

    class Builder {
        var efsFileLocation: EfsFileLocation? = null
        var s3FileLocation: S3FileLocation? = null

        fun build(): FileLocation = FileLocation(this)
    }
}
