package nl.garnolin.mcdpg.amalia.audio

import be.pellatix.advertising.SdkEndpoints
import nl.garnolin.mcdpg.amalia.di.AmaliaRepositoryDefinition
import nl.garnolin.mcdpg.amalia.di.RetrofitFactoryDefinition
import nl.garnolin.mcdpg.amalia.network.client.MyChannelsWorldHttpClientProvider
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import stubs.server.amaliafoundation.AmaliaFoundationServer

/** Points the media SDK's mcWorld back end at the foundation's stand-in and gives the installed SDK's Koin. */
internal fun useTheAudioStandIn(): Koin {
    RuntimeEnvironment.getApplication().getSharedPreferences(SdkEndpoints.PREFERENCES, 0).edit()
        .putString("mcdpg_network_mc_world_url", AmaliaFoundationServer.start()).commit()
    val koin = AmaliaKoinContext.instance.requireKoin("test")
    // The install built the mcWorld clients before the setting above, so they are built again.
    koin.loadModules(
        listOf(
            module {
                single { RetrofitFactoryDefinition(this, it) }
                single { AmaliaRepositoryDefinition(this, it) }
                single(AmaliaKoinQualifierNetwork.mcWorldHttpClient) {
                    MyChannelsWorldHttpClientProvider(get(), get(AmaliaKoinQualifierNetwork.apiLenientJson), get(), get(), get()).httpClient
                }
            },
        ),
        allowOverride = true,
    )
    return koin
}
