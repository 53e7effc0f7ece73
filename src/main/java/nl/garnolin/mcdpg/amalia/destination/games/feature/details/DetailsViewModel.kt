/*
 * Keeps the Compose-observed state of a game details screen in step with two flows, the game's
 * details and the feedback-request state, each collected on the main dispatcher with its upstream
 * work moved to the IO dispatcher. Every result is folded into a new copy of the single
 * DetailsViewState held in viewStateHolder. Push subscribe and unsubscribe first mark a Ready
 * state as loading. A failure is reported and then restarts the details subscription. The screen
 * clears one-off flags through onErrorConsumed and onPushSubscribedDialogSeen.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class DetailsViewModel(
    private val gameId: String,
    private val variant: NavigationDestination.Details.Variant,
    private val detailsUsecase: DetailsUsecase,
    private val detailsViewStateConverter: DetailsViewStateConverter,
    private val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase,
    private val detailTrackingReducer: GamesDestinationDetailInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts in Loading with both flags false. All changes go through setViewState, so Compose
     * sees each new copy.
     */
    private val viewStateHolder: MutableState<DetailsViewState> = mutableStateOf(
        DetailsViewState(
            details = DetailsViewState.Details.Loading,
            feedbackRequestShown = false,
            pushSubscribed = false,
        ),
    )

    val viewState: DetailsViewState get() = viewStateHolder.value

    /**
     * Kept so that a refresh or a push failure cancels the running details collection before
     * launching another, leaving at most one details collector.
     */
    private var detailsJob: Job? = null

    /**
     * Both collections start at construction, so the state may change before any UI first reads
     * it.
     */
    init {
        subscribeFeedbackRequestState()
        subscribeDetails()
    }

    /**
     * On success, only the details field is replaced, so the flags and any pending error survive.
     * On failure, the previous details stay and the throwable is stored as error after being
     * reported.
     */
    suspend fun handleDetailsResult(result: AmaliaResult<DetailsData>) {
        val newState = when (result) {
            is AmaliaResult.Success -> {
                viewState.copy(
                    details = detailsViewStateConverter.from(
                        detailsData = result.value,
                        variant = variant,
                    ),
                )
            }

            is AmaliaResult.Failure -> {
                reportError(
                    oldState = viewState,
                    throwable = result.e,
                )
            }
        }

        setViewState(newState)
    }

    private fun handleFeedbackRequestResult(result: FeedbackRequestState) {
        // Any state other than ShouldShow hides the request.
        val newState = viewState.copy(feedbackRequestShown = result == FeedbackRequestState.ShouldShow)

        setViewState(newState)
    }

    private suspend fun handleSubscribeFailure(failure: AmaliaResult.Failure) {
        withContext(ioDispatcher) { gamesReporting.reportException(failure.e) }

        // Resubscribing makes the details flow emit again. The converter then rebuilds details,
        // replacing the Loading push state set before the call.
        subscribeDetails()
    }

    private suspend fun reportError(oldState: DetailsViewState, throwable: Throwable): DetailsViewState {
        withContext(ioDispatcher) { gamesReporting.reportException(throwable) }

        return oldState.copy(error = throwable)
    }

    private fun setViewState(state: DetailsViewState) {
        viewStateHolder.value = state
    }

    private fun subscribeDetails() {
        detailsJob?.cancel()
        detailsJob = viewModelScope.launch(mainDispatcher) {
            detailsUsecase
                .getDetails(gameId)
                .flowOn(ioDispatcher)
                .collect { handleDetailsResult(it) }
        }
    }

    private fun subscribeFeedbackRequestState() {
        viewModelScope.launch(mainDispatcher) {
            feedbackRequestStateUsecase
                .state
                .flowOn(ioDispatcher)
                .collect { handleFeedbackRequestResult(it) }
        }
    }

    private fun updatePushLoadingState() {
        val oldState = viewState
        // Only Ready details carry a push state, so in any other state this returns without
        // change. The subscribe or unsubscribe request is still sent.
        val oldDetails = oldState.details as? DetailsViewState.Details.Ready ?: return
        val newDetails = oldDetails.copy(pushState = DetailsViewState.Details.Ready.PushState.Loading)

        setViewState(oldState.copy(details = newDetails))
    }

    fun onErrorConsumed(exception: Throwable) {
        // Compared with equals, so consuming an older exception after a newer one was stored
        // leaves the newer error in place.
        if (viewState.error == exception) {
            setViewState(viewState.copy(error = null))
        }
    }

    fun onFeedbackRequestSeen() {
        // feedbackRequestShown is not cleared here. It changes only when the feedback state flow
        // emits.
        viewModelScope.launch(mainDispatcher) { feedbackRequestStateUsecase.markAsShown() }
    }

    fun onPushSubscribedDialogSeen() {
        viewModelScope.launch(mainDispatcher) {
            val newState = viewState.copy(pushSubscribed = false)

            setViewState(newState)
        }
    }

    /**
     * Cancels the current details collection and starts a fresh one for the same gameId.
     */
    fun refresh() {
        subscribeDetails()
    }

    fun subscribePush() {
        viewModelScope.launch(mainDispatcher) {
            updatePushLoadingState()

            val result = detailsUsecase.subscribePush()

            // On success only pushSubscribed is set. The push state stays Loading until the
            // details flow emits again.
            when (result) {
                is AmaliaResult.Failure -> handleSubscribeFailure(failure = result)
                is AmaliaResult.Success -> setViewState(viewState.copy(pushSubscribed = true))
            }
        }
    }

    /**
     * The gameId parameter shadows the constructor's gameId, so the passed value is the one
     * tracked.
     */
    fun trackGameDetail(gameId: String) {
        detailTrackingReducer.trackScreenInfo(gameId = gameId)
    }

    fun trackPublicationClick(publicationId: String) {
        val currentDetails = viewState.details

        // Clicks that arrive before details are Ready are not tracked, because variantItems exists
        // only on Ready.
        if (currentDetails !is DetailsViewState.Details.Ready) return

        detailTrackingReducer.trackTeaserClick(
            gameDetailVariantItems = currentDetails.variantItems,
            teaserId = publicationId,
        )
    }

    fun unsubscribePush() {
        viewModelScope.launch(mainDispatcher) {
            updatePushLoadingState()

            val result = detailsUsecase.unsubscribePush()

            // On success nothing is set here. The Loading push state remains until the details
            // flow emits again.
            when (result) {
                is AmaliaResult.Failure -> handleSubscribeFailure(failure = result)
                is AmaliaResult.Success -> Unit
            }
        }
    }
}
