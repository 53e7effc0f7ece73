/*
 * Loads the touch point for one position off the main thread and exposes it as observable Compose
 * state. It also passes game clicks on to tracking. Loading starts once, during construction, and
 * only that load ever changes viewState.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint.GamesDynamicTouchPointInteractionTrackingReducer

public class DynamicTouchPointViewModel(
    position: String,
    private val getDynamicTouchPointByPosition: AmaliaGetDynamicTouchPointByPositionUsecase,
    private val tracking: GamesDynamicTouchPointInteractionTrackingReducer,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val touchPointPosition = DynamicTouchPointPosition(position)
    public var viewState: DynamicTouchPointViewState by mutableStateOf(
        DynamicTouchPointViewState(
            touchPoint = DynamicTouchPoint.Empty
        )
    )
        /**
         * Outside code can read viewState but only this class can write it.
         */
        private set

    init {
        loadDynamicTouchPoint()
    }

    private fun loadDynamicTouchPoint() {
        // The coroutine runs on the main dispatcher, so the state write below happens there. If
        // the view model is cleared before the use case returns, viewModelScope is cancelled and
        // the state is not updated.
        viewModelScope.launch(mainDispatcher) {
            val touchPoint = withContext(ioDispatcher) {
                getDynamicTouchPointByPosition(touchPointPosition)
            }
            // copy keeps every other field of the view state and replaces only the touch point.
            viewState = viewState.copy(
                touchPoint = touchPoint
            )
        }
    }

    public fun onGameClick(event: DynamicBundleGameClickEvent) {
        // The one-based index means the first game, with positionIndex 0, is reported as index 1.
        tracking.trackTeaserClick(
            index = event.positionIndex + 1,
            gameId = event.gameId,
            bundleSlug = event.bundleSlug
        )
    }
}
