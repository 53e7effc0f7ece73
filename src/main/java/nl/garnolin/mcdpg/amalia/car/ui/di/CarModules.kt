package nl.garnolin.mcdpg.amalia.car.ui.di

import androidx.car.app.connection.CarConnection
import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarFeature
import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarModule
import nl.garnolin.mcdpg.amalia.car.ui.browser.CarMediaLibraryCallback
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouterTitles
import nl.garnolin.mcdpg.amalia.car.ui.state.CarConnectionStateRepository
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarInteractionTracker
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarTracking
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The car's media library callback (with the radio tab when the installed car module's settings enable it), which AmaliaCarModule
 * hands to the session's callback forwarder, and its tracking (Android Auto's connection, views, searches, chosen items).
 */
fun getCarModules(): List<Module> = listOf(
    module {
        single { CarConnectionStateRepository(get(AmaliaKoinQualifiers.appProcessLifecyleOwner), CarConnection(get()), get()) }
        single { CarTracking(get(), get(), CarInteractionTracker(get()), CarRouterTitles(get()), get(AmaliaKoinQualifiers.mainDispatcher)) }
        single {
            val settings = (AmaliaSdkRegistry.getInstance().moduleRegistry.get(AmaliaCarModule::class) as AmaliaCarModule).settings
            CarMediaLibraryCallback(get(), get(), get(), get(), get(), get(AmaliaKoinQualifiers.mainDispatcher), get(), settings.features.contains(AmaliaCarFeature.RadioTab), get())
        }
    },
)
