package nl.garnolin.mcdpg.amalia.audio

import be.pellatix.advertising.SdkEndpoints
import nl.garnolin.mcdpg.amalia.di.AmaliaRepositoryDefinition
import nl.garnolin.mcdpg.amalia.di.RetrofitFactoryDefinition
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
    // The install fetched its config before the setting above, so its Retrofit client is built again.
    koin.loadModules(listOf(module { single { RetrofitFactoryDefinition(this, it) }; single { AmaliaRepositoryDefinition(this, it) } }), allowOverride = true)
    return koin
}
