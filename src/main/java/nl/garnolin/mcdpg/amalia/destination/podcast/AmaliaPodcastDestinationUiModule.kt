/*
 * Registers the podcast destination UI with the module system. The constructor turns the caller's
 * settings lambda into settings straight away: it makes a Builder around the navigator, applies
 * the lambda to it, builds, and passes the result to the AmaliaModule base. The module then names
 * the module classes it depends on and hands out podcastDestinationModules as its Koin modules.
 * Registration and install do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.destination.AmaliaCommonDestinationUiModule
import nl.garnolin.mcdpg.amalia.destination.data.AmaliaCommonDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaPodcastDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.di.podcastDestinationModules
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcastbookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import org.koin.core.module.Module

/**
 * The settings lambda runs exactly once, here, and the Builder is not kept, so later code cannot
 * feed it more values.
 */
public class AmaliaPodcastDestinationUiModule(
    navigator: PodcastDestinationNavigator,
    settingsBuilder: (AmaliaPodcastDestinationUiSettings.Builder.() -> Unit)
) : AmaliaModule<AmaliaPodcastDestinationUiSettings>(
    AmaliaPodcastDestinationUiSettings
        .Builder(navigator)
        .apply(settingsBuilder)
        .build(),
) {

    override fun requiredDependencies(): Set<KClass<out nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaPodcastUiModule::class,
        AmaliaCommonComposeModule::class,
        AmaliaCommonDestinationDataModule::class,
        AmaliaCommonDestinationUiModule::class,
        AmaliaMediaDataModule::class,
        // AmaliaMiniplayerUiModule::class is not required here: no file holds the miniplayer's module (it stays out)
        AmaliaPodcastDestinationDataModule::class,
        AmaliaPodcastDestinationUiModule::class,
        AmaliaTrackingModule::class,
        AmaliaUtilModule::class,
        AmaliaPodcastBookmarkModule::class,
    )

    override fun provideKoinModules(): List<Module> {
        return podcastDestinationModules
    }

    override fun onRegistered() {
    }

    /**
     * The body is empty, so installing with any Context has no side effects from this class.
     */
    override fun install(context: Context) {
        // No content
    }
}
