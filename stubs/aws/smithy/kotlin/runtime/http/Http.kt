// Stand-in for the smithy HTTP runtime's status, body, method and header types.
package aws.smithy.kotlin.runtime.http

import java.util.TreeMap

class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

sealed class HttpBody {
    object Empty : HttpBody()

    abstract class Bytes : HttpBody() {
        abstract fun bytes(): ByteArray
    }
}

/** The whole body, or null when there is none. */
fun HttpBody.readAll(): ByteArray? = (this as? HttpBody.Bytes)?.bytes()

enum class HttpMethod { GET, POST }

/** Header names are matched without regard to case, and kept in sorted order. */
class Headers {
    /**
     * One value per name here, unlike smithy's multi-valued Headers.
     */
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)

    operator fun get(name: String): String? = values[name]

    operator fun set(name: String, value: String) {
        values[name] = value
    }

    fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }

    fun entries(): Set<Map.Entry<String, String>> = values.entries
}
