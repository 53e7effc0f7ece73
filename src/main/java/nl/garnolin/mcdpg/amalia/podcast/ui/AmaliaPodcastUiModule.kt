/*
 * Plugs the podcast UI into the Amalia module system: it needs no other modules and does nothing
 * on install or registration. It hands out the Koin definitions of podcastUiModules and, through
 * getSettings, the premium image and feature provider it was built with.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui

import android.content.Context
import androidx.annotation.DrawableRes
import dependencies.AmaliaModuleDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.ui.di.podcastUiModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Amalia Podcast UI Module: the single-episode and playlist podcast embeds.
 *
 * @param featureProvider the optional embed features the host turns on.
 */
class AmaliaPodcastUiModule(
    @DrawableRes
    private val premiumLabelInlineImage: Int = R.drawable.mcdpg_podcast_premium_label,
    private val featureProvider: () -> Set<MCDPGPodcastUiFeature> = { setOf() },
) : AmaliaModule {

    // Builds a new settings object on each call, passing the provider function itself and not its
    // current set, so the enabled features are read each time a caller invokes it.
    fun getSettings(): AmaliaPodcastUiSettings = AmaliaPodcastUiSettings(premiumLabelInlineImage, featureProvider)

    override fun install(context: Context) = Unit

    override fun onRegistered() {}

    override fun provideKoinModules(): List<Module> = podcastUiModules

    // An empty dependency set, so this module can be registered without any other module.
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = AmaliaModuleDependencies.none()
}
