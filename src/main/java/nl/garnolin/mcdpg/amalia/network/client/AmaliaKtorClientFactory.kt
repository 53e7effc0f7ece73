/*
 * Builds a Ktor HttpClient on the OkHttp engine for the SDK. The OkHttp client comes from
 * OkHttpClientBuilderFactory, which gets the caller's builder block. The caller's content
 * negotiation block sets up body conversion, and the user agent is fixed. Responses with status
 * 400 or above become an AmaliaNetworkException.HttpError.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.statement.bodyAsText
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import okhttp3.OkHttpClient

class AmaliaKtorClientFactory(
    internal val okHttpClientFactory: OkHttpClientBuilderFactory,
) {

    /**
     * Factory function to create a [HttpClient] with default basic configuration for Amalia SDK projects.
     * @param okHttpClientBuilderConfiguration Optional configuration block, which can be used to configure
     * the client builder prior to building it.
     */
    @Suppress("kmp-not-stable")
    fun createClient(
        okHttpClientBuilderConfiguration: OkHttpClient.Builder.() -> Unit = {},
        contentNegotiationConfiguration: ContentNegotiationConfig.() -> Unit = {},
    ): HttpClient {
        return HttpClient(OkHttp) {
            install(UserAgent) {
                agent = "okhttp/4.11.0"
            }
            install(ContentNegotiation) {
                contentNegotiationConfiguration()
            }
            engine {
                // preconfigured hands a ready OkHttpClient to the engine, so timeouts and
                // interceptors come from buildDefault rather than from Ktor engine settings.
                preconfigured = okHttpClientFactory.buildDefault(configure = okHttpClientBuilderConfiguration)
            }
            HttpResponseValidator {
                validateResponse { response ->
                    val statusCode = response.status.value
                    // A status below 400, such as 200 or 302, passes, while 404 throws with code
                    // 404 and the body read as text.
                    if (statusCode < CLIENT_REQUEST_ERROR_CODE) return@validateResponse
                    throw AmaliaNetworkException.HttpError(
                        code = statusCode,
                        body = response.bodyAsText(),
                    )
                }
            }
        }
    }

    companion object {
        private const val CLIENT_REQUEST_ERROR_CODE = 400
    }
}
