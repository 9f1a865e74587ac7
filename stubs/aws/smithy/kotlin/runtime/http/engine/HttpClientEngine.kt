// Stand-in for the smithy HTTP engines: the one that sends requests, here through the JDK's java.net.http client.
package aws.smithy.kotlin.runtime.http.engine

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.future.await
import java.io.Closeable
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.util.concurrent.Executors
import java.net.http.HttpResponse as JdkResponse

interface HttpClientEngine : Closeable {
    suspend fun roundTrip(request: HttpRequestBuilder): HttpResponse
}

class JdkHttpEngine : HttpClientEngine {
    private val executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    private val client = HttpClient.newBuilder().executor(executor).build()

    override suspend fun roundTrip(request: HttpRequestBuilder): HttpResponse {
        val url = request.url
        val builder = HttpRequest.newBuilder(URI(url.scheme, null, url.host, url.port ?: -1, url.path, null, null))
            .method(request.method.name, HttpRequest.BodyPublishers.ofByteArray(request.body.readAll() ?: ByteArray(0)))
        request.headers.entries().forEach { builder.header(it.key, it.value) }
        val response = client.sendAsync(builder.build(), JdkResponse.BodyHandlers.ofByteArray()).await()
        val headers = Headers()
        // This stub keeps only the first value of each response header, while smithy's Headers
        // holds every value given for a name.
        response.headers().map().forEach { (name, values) -> headers[name] = values.first() }
        val bytes = response.body()
        return HttpResponse(HttpStatusCode(response.statusCode()), headers, if (bytes.isEmpty()) HttpBody.Empty else ByteArrayContent(bytes))
    }

    override fun close() {
        executor.shutdown()
    }
}
