/*
 * Holds the state of one bundle page and loads it when constructed and on each refresh. The
 * repository call runs on the IO dispatcher, and the resulting state is published on the main
 * dispatcher through a Compose state holder, so composables reading viewState recompose. A failure
 * is reported and stored as an error until the UI consumes it. Tracking calls pass the loaded
 * bundle's items and slug to the interaction reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class BundleViewModel internal constructor(
    private val bundleId: String,
    private val repository: AmaliaGamesDestinationRepository,
    private val bundleTrackingReducer: GamesDestinationBundleInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Starts as Loading with no error, and every later change goes through setViewState.
     */
    private val viewStateHolder = mutableStateOf(BundleViewState(BundleViewState.BundleState.Loading, null))

    public val viewState: BundleViewState
        get() = viewStateHolder.value

    init {
        loadBundle()
    }

    /**
     * Clears the error only if it equals the one passed in, so acknowledging an older error leaves
     * a newer one in place.
     */
    public fun onErrorConsumed(exception: Throwable) {
        if (viewState.error == exception) {
            setViewState(viewState.copy(error = null))
        }
    }

    /**
     * The state is not reset to Loading first, so a Ready bundle stays visible until the new
     * result replaces it or an error is set beside it.
     */
    public fun refresh() {
        loadBundle()
    }

    public fun trackBundlePage() {
        bundleTrackingReducer.trackScreenInfo()
    }

    public fun trackGameClick(gameId: String) {
        when (val bundleState = viewState.bundleState) {
            is BundleViewState.BundleState.Ready -> bundleTrackingReducer.trackTeaserClick(
                bundleState.bundle.items,
                gameId,
                bundleState.bundle.trackingVariables.slug,
            )

            // Clicks before the bundle has loaded are not tracked, because there are no items or
            // slug to report yet.
            BundleViewState.BundleState.Loading -> {
                // do nothing
            }
        }
    }

    private fun loadBundle() {
        viewModelScope.launch(mainDispatcher) {
            // The new state is copied from viewState as it is when the result arrives, so a
            // failure keeps the previous bundleState and changes only error.
            val result = withContext(ioDispatcher) {
                when (val result = repository.getBundleDetails(bundleId)) {
                    is AmaliaResult.Success -> viewState.copy(bundleState = result.toBundleState())
                    is AmaliaResult.Failure -> result.handleError()
                }
            }
            setViewState(result)
        }
    }

    private suspend fun AmaliaResult.Failure.handleError(): BundleViewState {
        gamesReporting.reportException(e)
        return viewState.copy(error = e)
    }

    private fun AmaliaResult.Success<GameBundleDetails>.toBundleState() = BundleViewState.BundleState.Ready(value)

    private fun setViewState(viewState: BundleViewState) {
        viewStateHolder.value = viewState
    }
}
