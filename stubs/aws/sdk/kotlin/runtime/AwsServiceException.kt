// Stand-in for the AWS runtime's base class of the errors a service answers with.
package aws.sdk.kotlin.runtime

import aws.smithy.kotlin.runtime.http.response.HttpResponse

open class AwsServiceException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause) {
    var errorCode: String? = null
    var errorMessage: String? = null
    var requestId: String? = null
    var httpResponse: HttpResponse? = null
}
