/*
 * Wires the podcast bookmark feature into Koin so that its classes receive their dependencies by
 * type. Settings come from the module object found in the SDK registry. The database and the two
 * bookmark providers are singles, created once on first use and then shared. Mappers, the tracker,
 * the UI provider and the DAOs are factories, so each lookup builds a new one.
 */
package nl.garnolin.mcdpg.amalia.podcastbookmark.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import nl.garnolin.mcdpg.amalia.podcastbookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcastbookmark.AmaliaPodcastBookmarkSettings
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.PodcastBookmarkDatabase
import nl.garnolin.mcdpg.amalia.podcastbookmark.mapper.ContentAccessCategoryMapper
import nl.garnolin.mcdpg.amalia.podcastbookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcastbookmark.provider.AmaliaPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcastbookmark.provider.AmaliaPodcastBookmarkUiProvider
import nl.garnolin.mcdpg.amalia.podcastbookmark.tracking.PodcastBookmarkInteractionTracker
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers

private val settingsModule =
    module {
        // The registry lookup runs on first resolution; if nothing is registered for this class,
        // error() throws IllegalStateException and the injection fails.
        single<AmaliaPodcastBookmarkModule> {
            AmaliaSdkRegistry.getInstance().moduleRegistry.get(AmaliaPodcastBookmarkModule::class)
                ?: error("No module registered for ${AmaliaPodcastBookmarkModule::class}")
        }
        single<AmaliaPodcastBookmarkSettings> {
            // The settings are read from the registered module instance once and cached, because
            // this binding is a single.
            get<AmaliaPodcastBookmarkModule>().settings
        }
    }

private val mapperModule =
    module {
        factory { PodcastBookmarkMapper(get()) }
        factory { ContentAccessCategoryMapper() }
    }

private val trackingModule =
    module {
        factory { PodcastBookmarkInteractionTracker(get(), get()) }
    }

private val providerModule =
    module {
        // The six unqualified get() calls resolve by parameter type; the last one uses a qualifier
        // to pick the IO dispatcher binding.
        single {
            AmaliaPodcastBookmarkProvider(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(AmaliaKoinQualifiers.ioDispatcher),
            )
        }
        single { MCDPGPodcastBookmarkProvider(get(), get(), get()) }
        factory { AmaliaPodcastBookmarkUiProvider(get(), get()) }
    }

private val databaseModule =
    module {
        // androidContext() only resolves when Koin was started with an Android context.
        single { PodcastBookmarkDatabase.create(androidContext()) }
        // This is a factory, but it always asks the one shared database for the DAO.
        factory { get<PodcastBookmarkDatabase>().coreDao() }
        factory { get<PodcastBookmarkDatabase>().metaDao() }
    }

/** List of modules bindings. */
public val mediaDataModules: List<Module> =
    listOf(
        settingsModule,
        providerModule,
        mapperModule,
        databaseModule,
        trackingModule,
    )
