// Stand-in for the smithy HTTP runtime's operation: serializer, features, engine and deserializer in one run.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse

interface HttpSerialize<in T> {
    suspend fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
}

interface HttpDeserialize<out T> {
    suspend fun deserialize(context: ExecutionContext, response: HttpResponse): T
}

/** One step of the pipeline: it may change the request, then hands it to the next step. */
interface HttpFeature {
    suspend fun <O> handle(context: ExecutionContext, request: HttpRequestBuilder, next: suspend (HttpRequestBuilder) -> O): O
}

interface HttpFeatureFactory<C, F : HttpFeature> {
    fun create(configure: C.() -> Unit): F
}

class SdkHttpOperation<I, O>(
    private val serializer: HttpSerialize<I>,
    private val deserializer: HttpDeserialize<O>,
    val context: ExecutionContext,
) {
    private val features = mutableListOf<HttpFeature>()

    fun <C, F : HttpFeature> install(factory: HttpFeatureFactory<C, F>, configure: C.() -> Unit) {
        features += factory.create(configure)
    }

    /** Serializes, runs the features in the order they were installed, sends, and deserializes. */
    suspend fun roundTrip(engine: HttpClientEngine, input: I): O {
        var next: suspend (HttpRequestBuilder) -> O = { deserializer.deserialize(context, engine.roundTrip(it)) }
        for (feature in features.asReversed()) {
            val inner = next
            next = { request -> feature.handle(context, request, inner) }
        }
        return next(serializer.serialize(context, input))
    }
}
