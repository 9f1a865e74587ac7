// Stand-in for the AWS HTTP runtime's API metadata, user-agent metadata and error helpers.
package aws.sdk.kotlin.runtime.http

import aws.sdk.kotlin.runtime.AwsServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class ApiMetadata(val serviceId: String, val version: String)

class AwsUserAgentMetadata(val userAgent: String) {
    companion object {
        /** The API's id and version, with the OS and Java version this process runs on. */
        fun fromEnvironment(api: ApiMetadata): AwsUserAgentMetadata {
            val os = "os/${System.getProperty("os.name").lowercase().replace(' ', '-')}/${System.getProperty("os.version")}"
            val lang = "lang/java/${System.getProperty("java.version")}"
            return AwsUserAgentMetadata("api/${api.serviceId.lowercase()}/${api.version} $os $lang")
        }
    }
}

class ErrorDetails(val code: String?, val message: String?, val requestId: String?)

/** The same response, with bytes already read from it as its body. */
fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    HttpResponse(status, headers, if (payload == null) HttpBody.Empty else ByteArrayContent(payload))

fun AwsServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails?) {
    errorCode = errorDetails?.code
    errorMessage = errorDetails?.message
    requestId = errorDetails?.requestId ?: response.headers["x-amzn-RequestId"]
    httpResponse = response
}
