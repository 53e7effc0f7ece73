/*
 * Creates the HTTP client for the video destination's widgets calls. It is a Ktor client from the
 * SDK factory, with the brand header interceptor added to its OkHttp builder and the injected Json
 * used for content negotiation, rooted at the environment's world base URL.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.network

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Builds the client of the video destination's widgets endpoints on the world back end; the
 * mountpoint header is set per request by [VideoDestinationApi].
 */
internal class VideoDestinationHttpClientProvider(
    private val ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    private val brandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    private val environmentProvider: EnvironmentProvider,
    private val settings: AmaliaSdkSettings,
) {
    /**
     * Kept as a property because the lambda in getHttpClient needs it, and the constructor
     * parameter json is not a property.
     */
    private val lenientJson = json

    /**
     * Each call builds a new client, so callers that want one shared client must keep the result.
     */
    fun getHttpClient(): AmaliaHttpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(
            okHttpClientBuilderConfiguration = { addInterceptor(brandHeaderInterceptor) },
            contentNegotiationConfiguration = { json(lenientJson) },
        ),
        baseUrl = environmentProvider.mcWorld,
        installSettings = settings,
    )
}
