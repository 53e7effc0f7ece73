/*
 * Koin modules that wire up the video overlay data layer: the API gets the HTTP client registered
 * under the mcWorldHttpClient qualifier plus the device id provider, and the repository gets the
 * API and the mapper. Each binding is a factory, so every get builds a new instance.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.data.di

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.video.overlay.data.api.VideoOverlayApi
import nl.garnolin.mcdpg.amalia.video.overlay.data.mapper.VideoOverlayMapper
import nl.garnolin.mcdpg.amalia.video.overlay.data.repository.AmaliaVideoOverlayRepository
import org.koin.dsl.module

private val apiModule = module {
    factory {
        VideoOverlayApi(
            client = get<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient),
            deviceIdProvider = get<AmaliaDeviceIdProvider>(),
        )
    }
}

private val mapperModule = module {
    factory { VideoOverlayMapper() }
}

private val repositoryModule = module {
    factory {
        AmaliaVideoOverlayRepository(
            api = get<VideoOverlayApi>(),
            mapper = get<VideoOverlayMapper>(),
        )
    }
}

/**
 * All three modules must be loaded together, because the repository resolves the API and the
 * mapper from the other two.
 */
val videoOverlayDataModules = listOf(
    apiModule,
    mapperModule,
    repositoryModule,
)
