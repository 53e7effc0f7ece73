package nl.garnolin.mcdpg.amalia.car.ui.di

import nl.garnolin.mcdpg.amalia.car.ui.browser.CarMediaLibraryCallback
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.core.module.Module
import org.koin.dsl.module

/** The car's media library callback, which AmaliaCarModule hands to the session's callback forwarder. */
fun getCarModules(): List<Module> = listOf(
    module {
        single { CarMediaLibraryCallback(get(), get(), get(), get(), get(), get(AmaliaKoinQualifiers.mainDispatcher)) }
    },
)
