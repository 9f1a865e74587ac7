// Stand-in for the smithy retry runtime: a strategy that runs an attempt again while its policy allows.
package aws.smithy.kotlin.runtime.retries

import kotlinx.coroutines.delay

fun interface RetryPolicy {
    fun isRetryable(error: Throwable): Boolean
}

interface RetryStrategy {
    suspend fun <R> retry(policy: RetryPolicy, block: suspend () -> R): R
}

/** Up to maxAttempts attempts, waiting baseDelayMillis, then twice as long, between them. */
class StandardRetryStrategy(private val maxAttempts: Int = 3, private val baseDelayMillis: Long = 100) : RetryStrategy {
    override suspend fun <R> retry(policy: RetryPolicy, block: suspend () -> R): R {
        var attempt = 1
        while (true) {
            try {
                return block()
            } catch (ex: Exception) {
                if (attempt >= maxAttempts || !policy.isRetryable(ex)) throw ex
                // No jitter here, unlike the library's standard strategy, which randomizes its
                // delays.
                delay(baseDelayMillis shl (attempt - 1))
                attempt++
            }
        }
    }
}
