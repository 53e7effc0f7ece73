/*
 * Plugs the video destination's data layer into the SDK's module system. It needs no other
 * modules, hands over its Koin modules, and does no work at install or registration.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data

import android.content.Context
import dependencies.AmaliaModuleDependencies
import nl.garnolin.mcdpg.amalia.destination.video.data.di.videoDestinationDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The video destination's data layer: its pages, paging, favourites and feedback use cases.
 */
class AmaliaDestinationVideoDataModule : AmaliaModule {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = AmaliaModuleDependencies.none()

    override fun provideKoinModules(): List<Module> = videoDestinationDataModules

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
