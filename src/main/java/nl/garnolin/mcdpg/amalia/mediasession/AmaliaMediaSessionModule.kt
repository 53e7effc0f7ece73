package nl.garnolin.mcdpg.amalia.mediasession

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.player.MediaSessionRequestListener
import nl.garnolin.mcdpg.amalia.core.player.MediaSessionRequester
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasession.di.mediaSessionModules
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaBrowserWrapper
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import org.koin.core.module.Module

/**
 * Module of the background media session: the media library service, its notification and the
 * media browser that keeps it connected while the app is in the foreground.
 */
public class AmaliaMediaSessionModule(
    settingsBuilder: AmaliaMediaSessionSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaMediaSessionSettings>(AmaliaMediaSessionSettings.Builder().apply(settingsBuilder).build()) {

    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }

    /**
     * A player manager that asks for a session (background playback) becomes the session's
     * player, and the browser connects the service.
     */
    override fun onInstallationCompleted() {
        val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        val sessionRepository = koin.get<AmaliaPlayerManagerSessionRepository>()
        val browserWrapper = koin.get<AmaliaMediaBrowserWrapper>()
        koin.get<MediaSessionRequester>().registerRequestListener(object : MediaSessionRequestListener {
            override fun onSessionRequested(context: Context, playerManager: PlayerManager) {
                sessionRepository.setActivePlayerManagerSession(playerManager)
                browserWrapper.create()
            }
        })
    }

    override fun provideKoinModules(): List<Module> = mediaSessionModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaCoreModule::class,
        AmaliaUtilModule::class,
    )
}
