/*
 * Holds POSIX identity numbers, a primary gid and a uid, plus a list of further gids; all three
 * may be null.
 */
package aws.sdk.kotlin.services.transfer.model

class PosixProfile private constructor(builder: Builder) {
    val gid: Int? = builder.gid
    /**
     * A null list is not the same as an empty one.
     */
    val secondaryGids: List<Int>? = builder.secondaryGids
    val uid: Int? = builder.uid

    companion object {
        operator fun invoke(block: Builder.() -> Unit): PosixProfile = Builder().apply(block).build()
    }

    class Builder {
        var gid: Int? = null
        var secondaryGids: List<Int>? = null
        var uid: Int? = null

        fun build(): PosixProfile = PosixProfile(this)
    }
}
