// Stand-in for the AWS runtime's JSON protocol middleware and its error-body reader.
package aws.sdk.kotlin.runtime.protocol.json

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpFeature
import aws.smithy.kotlin.runtime.http.operation.HttpFeatureFactory
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.serde.DeserializationException
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken

/** Names the call in X-Amz-Target and frames the body as application/x-amz-json-<version>. */
class AwsJsonProtocol(config: Config) : HttpFeature {
    private val serviceShapeName = requireNotNull(config.serviceShapeName) { "serviceShapeName is required" }
    private val version = requireNotNull(config.version) { "version is required" }

    class Config {
        var serviceShapeName: String? = null
        var version: String? = null
    }

    companion object Feature : HttpFeatureFactory<Config, AwsJsonProtocol> {
        override fun create(configure: Config.() -> Unit) = AwsJsonProtocol(Config().apply(configure))
    }

    override suspend fun <O> handle(context: ExecutionContext, request: HttpRequestBuilder, next: suspend (HttpRequestBuilder) -> O): O {
        request.headers["X-Amz-Target"] = "$serviceShapeName.${context.operationName}"
        request.headers["Content-Type"] = "application/x-amz-json-$version"
        if (request.body is HttpBody.Empty) request.body = ByteArrayContent("{}".toByteArray())
        return next(request)
    }
}

object RestJsonErrorDeserializer {
    /**
     * The code comes from the X-Amzn-ErrorType header, else the body's __type or code, with any namespace
     * before '#' and anything after ':' cut off; the message from the body's message or Message.
     */
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var code = headers["X-Amzn-ErrorType"]
        var message: String? = null
        if (payload != null && payload.isNotEmpty()) {
            JsonFactory().createParser(payload).use { parser ->
                if (parser.nextToken() != JsonToken.START_OBJECT) throw DeserializationException("error body is not a JSON object")
                while (parser.nextToken() == JsonToken.FIELD_NAME) {
                    val name = parser.currentName()
                    parser.nextToken()
                    when (name) {
                        "__type", "code" -> code = code ?: parser.valueAsString
                        "message", "Message" -> message = message ?: parser.valueAsString
                    }
                    parser.skipChildren()
                }
            }
        }
        return ErrorDetails(code?.substringBefore(':')?.substringAfter('#'), message, headers["x-amzn-RequestId"])
    }
}
