package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

/**
 * What the overlay's toolbar, pull to refresh and player hand up to the overlay.
 */
internal sealed interface ProductionOverlayAction {
    data object Close : ProductionOverlayAction

    data object Refresh : ProductionOverlayAction

    data class ShareProduction(val shareUrl: String) : ProductionOverlayAction

    data object VideoCompleted : ProductionOverlayAction

    data object VideoStarted : ProductionOverlayAction
}
