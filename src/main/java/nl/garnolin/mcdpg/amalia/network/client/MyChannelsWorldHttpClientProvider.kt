/*
 * Builds one HTTP client for the MyChannels world service. The Ktor client factory receives an
 * OkHttp setup that adds the brand header interceptor and a JSON content negotiation setup using
 * the given Json. The result is then wrapped with the world base URL and the SDK settings.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.serialization.kotlinx.json.json
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

public class MyChannelsWorldHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    myChannelsJson: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings
) {

    /**
     * This runs once, when the provider is constructed, so every reader of httpClient shares the
     * same client.
     */
    public val httpClient: AmaliaHttpClient = ktorClientFactory.createClient(
        okHttpClientBuilderConfiguration = {
            addInterceptor(myChannelsBrandHeaderInterceptor)
        },
        contentNegotiationConfiguration = {
            json(myChannelsJson)
        }
    ).let {
        AmaliaHttpClient(ktorClient = it, baseUrl = environmentProvider.mcWorld, installSettings = sdkSettings)
    }
}
