package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails

/** The bundle page: the bundle while it loads or once loaded, and the error still to be shown. */
public data class BundleViewState(val bundleState: BundleState, val error: Throwable?) {
    public sealed interface BundleState {
        public data object Loading : BundleState

        public data class Ready(val bundle: GameBundleDetails) : BundleState
    }
}
