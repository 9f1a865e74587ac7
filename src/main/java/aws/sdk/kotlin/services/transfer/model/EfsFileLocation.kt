/*
 * Holds an optional file system id and path, fixed from a Builder at construction; the invoke
 * operator builds one by running a configuring block.
 */
package aws.sdk.kotlin.services.transfer.model

class EfsFileLocation private constructor(builder: Builder) {
    val fileSystemId: String? = builder.fileSystemId
    val path: String? = builder.path

    companion object {
        operator fun invoke(block: Builder.() -> Unit): EfsFileLocation = Builder().apply(block).build()
    }

    class Builder {
        var fileSystemId: String? = null
        var path: String? = null

        fun build(): EfsFileLocation = EfsFileLocation(this)
    }
}
