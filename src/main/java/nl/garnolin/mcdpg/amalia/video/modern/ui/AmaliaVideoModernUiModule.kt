package nl.garnolin.mcdpg.amalia.video.modern.ui

import android.content.Context
import android.content.Intent
import dependencies.AmaliaModuleDependencies
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.modern.ui.di.videoModernUiModules
import nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen.MCDPGFullscreenVideoActivity
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Contributes its Koin modules and, on install, the router's full-screen screen. It depends on no
 * other module, and registering it does nothing.
 */
object AmaliaVideoModernUiModule : AmaliaModule {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        AmaliaModuleDependencies.none()

    override fun install(context: Context) {
        AmaliaRouter.fullscreenIntentCreator = { Intent(this, MCDPGFullscreenVideoActivity::class.java) }
    }

    override fun onRegistered() {
    }

    override fun provideKoinModules(): List<Module> = videoModernUiModules
}
