/*
 * Creates one ProductionOverlayViewModel per production id. The repository, tracking reducer,
 * tracking properties provider, media source factory and dispatcher are passed through as the same
 * instances to every view model. Only the ad properties provider is new per view model, made by
 * its own factory on each call.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.VideoDestinationOverlayAdPropertiesProviderFactory
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationProductionRepository
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationOverlayTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource

internal class ProductionOverlayViewModelFactory(
    private val productionRepository: AmaliaVideoDestinationProductionRepository,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val adPropertiesProviderFactory: VideoDestinationOverlayAdPropertiesProviderFactory,
    private val trackingPropertiesProvider: VideoDestinationOverlayTrackingPropertiesProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val mediaSourceFactory: MyChannelsMediaSource.Factory,
) {
    /**
     * As an operator, this lets callers write factory(id), and the returned view model starts
     * loading that id at once.
     */
    operator fun invoke(id: String): ProductionOverlayViewModel {
        return ProductionOverlayViewModel(
            initialProductionId = id,
            productionRepository = productionRepository,
            trackingReducer = trackingReducer,
            adPropertiesProvider = adPropertiesProviderFactory.create(),
            trackingPropertiesProvider = trackingPropertiesProvider,
            mediaSourceFactory = mediaSourceFactory,
            ioDispatcher = ioDispatcher,
        )
    }
}
