// Stand-in for the AWS runtime's default retry policy.
package aws.sdk.kotlin.runtime.http.retries

import aws.sdk.kotlin.runtime.AwsServiceException
import aws.smithy.kotlin.runtime.retries.RetryPolicy

/** A throttling error, or any error the service answers with a 5xx status, is worth another attempt. */
object AwsDefaultRetryPolicy : RetryPolicy {
    private val throttlingCodes = setOf("Throttling", "ThrottlingException", "ThrottledException", "RequestThrottledException", "TooManyRequestsException", "SlowDown")

    override fun isRetryable(error: Throwable): Boolean =
        error is AwsServiceException && (error.errorCode in throttlingCodes || (error.httpResponse?.status?.value ?: 0) >= 500)
}
