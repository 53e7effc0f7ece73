package nl.garnolin.mcdpg.amalia.destination.video.data.network.client

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.destination.video.data.network.interceptor.VideoDestinationMountpointHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Provides a HTTP client that is used to access the "Video Destination" presentation endpoint.
 */
class VideoDestinationHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    myChannelsJson: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    myChannelsGamesHeaderInterceptor: VideoDestinationMountpointHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * [AmaliaHttpClient] instance for communication with the video destination presentation endpoint.
     */
    val httpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(
            okHttpClientBuilderConfiguration = {
                addInterceptor(myChannelsBrandHeaderInterceptor)
                addInterceptor(myChannelsGamesHeaderInterceptor)
            },
            contentNegotiationConfiguration = {
                json(myChannelsJson)
            },
        ),
        baseUrl = environmentProvider.mcWorld,
        installSettings = sdkSettings,
    )
}
