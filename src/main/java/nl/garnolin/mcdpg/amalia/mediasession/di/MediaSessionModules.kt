/*
 * Declares the Koin dependency-injection graph for the media session feature, which is exposed as
 * one list so that both modules load together. The first module reads the registered media session
 * module and its settings from the SDK registry. The second module builds the notification,
 * library and forwarding classes from those settings and from each other. Classes declared with
 * single are shared by every class that injects them, so the session repository, library service
 * state and controller adapter hold state that the use case, forwarder and notification provider
 * all see. Dependencies such as the cache, crash reporter, string provider, player manager pool,
 * player and Context are not declared here, so another loaded module must provide them or
 * resolution fails.
 */
package nl.garnolin.mcdpg.amalia.mediasession.di

import android.content.ComponentName
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionModule
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionSettings
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaLibraryCallbackForwarder
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaBrowserWrapper
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryService
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryServiceState
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryUsecase
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaSessionResumptionRepository
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaSessionServiceListener
import nl.garnolin.mcdpg.amalia.mediasession.library.PackageValidator
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCommandButtonMapper
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCustomActionRegistry
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCustomButtonFactory
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationIntentProvider
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationProvider
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaSessionControllerAdapter
import nl.garnolin.mcdpg.amalia.mediasession.playermanager.MediaSessionPlayerManagerForwarder
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.core.module.Module
import org.koin.dsl.module

// Exposes the media session module registered in the SDK registry, and its settings.
private val amaliaModule: Module = module {
    // The registry is read on first injection, not when the module loads, so the media session
    // module must be registered before anything requests it. Because this is a single, the first
    // result is cached and later registry changes are not seen.
    single<AmaliaMediaSessionModule> {
        AmaliaSdkRegistry.getInstance().moduleRegistry.get(AmaliaMediaSessionModule::class)
            ?: throw IllegalStateException(
                "No module registered for ${AmaliaMediaSessionModule::class}"
            )
    }

    // Repeats the registry lookup instead of resolving the single above, so a missing registration
    // throws the same error here. Only the settings object seen at first resolution is kept.
    single<AmaliaMediaSessionSettings> {
        val registered = AmaliaSdkRegistry.getInstance().moduleRegistry.get(AmaliaMediaSessionModule::class)
            ?: throw IllegalStateException(
                "No module registered for ${AmaliaMediaSessionModule::class}"
            )
        registered.settings
    }
}

private val mediaSessionModule: Module = module {
    factory {
        // This is a factory, so each injection gets a new mapper, all built over the same cached
        // settings.
        AmaliaCommandButtonMapper(
            settings = get(),
        )
    }

    factory {
        AmaliaCustomButtonFactory(
            commandButtonMapper = get()
        )
    }

    factory {
        AmaliaMediaSessionResumptionRepository(
            cache = get()
        )
    }

    factory {
        // Each injection builds a new use case, but the repository and holder it receives are
        // shared singles where declared here, so state stays common across instances.
        AmaliaMediaLibraryUsecase(
            playerManagerSessionRepository = get(),
            libraryCallbackRegistry = get(),
            mediaSessionPlayer = get(),
            playerManagerPool = get(),
            serviceHolder = get()
        )
    }

    single { AmaliaMediaNotificationIntentProvider() }

    single {
        AmaliaCustomActionRegistry()
    }

    single {
        AmaliaMediaLibraryServiceState()
    }

    single {
        // One adapter is shared by the callback forwarder, the player manager forwarder and the
        // notification provider.
        AmaliaSessionControllerAdapter(
            customButtonFactory = get(),
            sessionRepository = get(),
            libraryServiceState = get()
        )
    }

    single {
        AmaliaLibraryCallbackForwarder(
            controllerAdapter = get(),
            customActionRegistry = get(),
            commandButtonMapper = get()
        )
    }

    single {
        AmaliaPlayerManagerSessionRepository()
    }

    single {
        // The component points the browser at this library service, and the main-thread dispatcher
        // is picked by its qualifier rather than by type.
        AmaliaMediaBrowserWrapper(
            context = get(),
            serviceComponent = ComponentName(get<Context>(), AmaliaMediaLibraryService::class.java),
            amaliaCrashlytics = get(),
            mainDispatcher = get(qualifier = AmaliaKoinQualifiers.mainDispatcher)
        )
    }

    single {
        MediaSessionPlayerManagerForwarder(
            context = get(),
            playerManagerPool = get(),
            playerManagerSessionRepository = get(),
            sessionControllerAdapter = get(),
            mediaSessionResumptionRepository = get(),
            mainDispatcher = get(qualifier = AmaliaKoinQualifiers.mainDispatcher),
            settings = get()
        )
    }

    factory {
        // Each injection wraps the injected Context in a new compat manager.
        NotificationManagerCompat.from(get<Context>())
    }

    factory {
        AmaliaMediaNotificationProvider(
            context = get(),
            mediaSessionSettings = get(),
            amaliaSessionControllerAdapter = get(),
            notificationManager = get(),
            stringProvider = get()
        )
    }

    factory {
        PackageValidator(get())
    }

    factory {
        AmaliaMediaSessionServiceListener(
            context = get(),
            notificationProvider = get(),
            notificationManagerCompat = get(),
            settings = get(),
            stringProvider = get()
        )
    }
}

/**
 * Both modules must be loaded, since the second module resolves settings from the first.
 */
val mediaSessionModules: List<Module> = listOf(
    amaliaModule,
    mediaSessionModule
)
