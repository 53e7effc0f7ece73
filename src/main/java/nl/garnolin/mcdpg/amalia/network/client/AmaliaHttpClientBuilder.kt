package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.request.HttpRequestBuilder

/**
 * Wraps the request's own parameter and header builders, so every write lands directly in that
 * request.
 */
class AmaliaHttpClientBuilder(httpRequestBuilder: HttpRequestBuilder) {

    private val parametersBuilder = AmaliaUrlParametersBuilder(httpRequestBuilder.url.parameters)
    private val headersBuilder = AmaliaHeadersBuilder(httpRequestBuilder.headers)

    /**
     * Configure request headers.
     * @param block The [AmaliaHeadersBuilder] that can be configured with [with] infix fun.
     * This will be used in the network request.
     */
    fun headers(block: AmaliaHeadersBuilder.() -> Unit) {
        headersBuilder.block()
    }

    /**
     * Configure request parameters.
     * @param block The [AmaliaUrlParametersBuilder] that can be configured with [with] infix fun.
     * This will be used in the network request.
     */
    fun urlParameters(block: AmaliaUrlParametersBuilder.() -> Unit) {
        // A name set again keeps only its last value.
        parametersBuilder.block()
    }
}
