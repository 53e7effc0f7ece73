/*
 * Koin definitions that wire the video overlay screen together. The UI module comes from the
 * Amalia module registry, the interaction tracker is built from tracking services, and both feed
 * into each VideoOverlayViewModel along with per-screen values supplied by the caller. The
 * registry, dispatcher, builder factory and repository are not defined here, so another loaded
 * Koin module has to provide them.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.video.overlay.data.repository.AmaliaVideoOverlayRepository
import nl.garnolin.mcdpg.amalia.video.overlay.ui.AmaliaVideoOverlayUiModule
import nl.garnolin.mcdpg.amalia.video.overlay.ui.tracking.VideoOverlayInteractionTracker
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.VideoOverlayViewModel
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGAdTrackingProperties
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val amaliaModule =
    module {
        // As a single, the registry lookup runs on first resolution, and a missing registration
        // throws IllegalStateException then rather than at startup.
        single<AmaliaVideoOverlayUiModule> {
            get<AmaliaModuleRegistry>().get(AmaliaVideoOverlayUiModule::class) ?: throw IllegalStateException(
                "No module registered for ${AmaliaVideoOverlayUiModule::class}",
            )
        }
    }

private val trackingModule =
    module {
        // A factory builds a fresh tracker on every get, so each view model holds its own
        // instance.
        factory {
            VideoOverlayInteractionTracker(
                get<AmaliaTrackingDispatcher>(),
                get<AmaliaInteractionTrackingEventBuilderFactory>(),
            )
        }
    }

private val viewModelModule =
    module {
        // Parameters are destructured by position, so callers must pass parametersOf(userId,
        // productionId, adTrackingProperties) in exactly this order.
        viewModel { (
            userId: String,
            productionId: String,
            adTrackingProperties: MCDPGAdTrackingProperties,
        ) ->
            VideoOverlayViewModel(
                interactionTracker = get<VideoOverlayInteractionTracker>(),
                module = get<AmaliaVideoOverlayUiModule>(),
                repository = get<AmaliaVideoOverlayRepository>(),
                advertisingTrackingProperties = adTrackingProperties,
                userId = userId,
                productionId = productionId,
            )
        }
    }

/**
 * Load these modules together, because the view model definition resolves from the other two.
 */
val videoOverlayUiModules = listOf(amaliaModule, trackingModule, viewModelModule)
