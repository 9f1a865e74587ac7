/*
 * Points to an S3 object by bucket and key, both nullable; FileLocation holds one of these beside
 * an EfsFileLocation.
 */
package aws.sdk.kotlin.services.transfer.model

class S3FileLocation private constructor(builder: Builder) {
    val bucket: String? = builder.bucket
    val key: String? = builder.key

    companion object {
        operator fun invoke(block: Builder.() -> Unit): S3FileLocation = Builder().apply(block).build()
    }

    class Builder {
        var bucket: String? = null
        var key: String? = null

        fun build(): S3FileLocation = S3FileLocation(this)
    }
}
