/*
 * Registers the media favourites feature as an Amalia module: it requires the same modules as the
 * media module dependencies and contributes the Koin modules from getMediaFavouritesModules, with
 * no work at install or registration.
 */
package nl.garnolin.mcdpg.amalia.media.favourites

import android.content.Context

import kotlin.reflect.KClass

import dependencies.MediaModuleDependencies

import nl.garnolin.mcdpg.amalia.media.favourites.di.getMediaFavouritesModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

object AmaliaMediaFavouritesModule : AmaliaModule {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return MediaModuleDependencies.required()
    }

    override fun install(context: Context) = Unit

    override fun provideKoinModules(): List<Module> {
        return getMediaFavouritesModules()
    }

    override fun onRegistered() = Unit
}
