/*
 * Wraps the podcast destination data layer as an Amalia module: the constructor applies the
 * caller's lambda to a new Builder and passes the built settings to the base class, while the
 * overrides report the module's dependencies and its Koin definitions.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.data.AmaliaCommonDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.di.podcastDestinationDataModules
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule

public class AmaliaPodcastDestinationDataModule(
    settingsBuilder: AmaliaPodcastDestinationDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPodcastDestinationDataSettings>(
        AmaliaPodcastDestinationDataSettings.Builder().apply(settingsBuilder).build(),
    ) {
    /**
     * Declares the podcast data module and the common destination data module as this module's
     * dependencies.
     */
    public override fun requiredDependencies(): Set<KClass<out nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule>> =
        setOf(
            AmaliaPodcastDataModule::class,
            AmaliaCommonDestinationDataModule::class,
        )

    public override fun provideKoinModules() = podcastDestinationDataModules

    // This module needs no setup of its own.
    public override fun install(context: Context) {}

    /**
     * Also left empty, so registration runs no code here.
     */
    public override fun onRegistered() {}
}
