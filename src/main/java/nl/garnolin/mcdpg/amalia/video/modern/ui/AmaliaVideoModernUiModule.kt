package nl.garnolin.mcdpg.amalia.video.modern.ui

import android.content.Context
import dependencies.AmaliaModuleDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.modern.ui.di.videoModernUiModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Contributes only its Koin modules. It depends on no other module, and installing or registering
 * it does nothing.
 */
object AmaliaVideoModernUiModule : AmaliaModule {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        AmaliaModuleDependencies.none()

    override fun install(context: Context) = Unit

    override fun onRegistered() {
    }

    override fun provideKoinModules(): List<Module> = videoModernUiModules
}
