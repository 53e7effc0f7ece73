/*
 * Moves the feedback request state one way, from Idle to ShouldShow to Shown, and exposes it as a
 * flow that reads Idle whenever the module disables feedback requests. Each mark call writes to
 * the data store only when the feature is enabled and the stored value equals the expected earlier
 * state, so repeated or out-of-order calls change nothing. The public flow wraps the data store
 * flow, and its collector checks the module flag on every emission.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore

internal class AmaliaFeedbackRequestStateUsecase(
    internal val module: AmaliaDestinationGamesDataModule,
    private val dataStore: FeedbackRequestStateDataStore
) {
    val state: Flow<FeedbackRequestState> = StateMapFlow(dataStore.state, this)

    private suspend fun isValid(initialState: FeedbackRequestState): Boolean {
        if (!module.isFeedbackRequestEnabled) return false
        // Only the first value of the store flow is read; an empty flow gives null, which never
        // matches, so no update follows.
        return dataStore.state.firstOrNull() == initialState
    }

    private suspend fun updateWhenValid(
        initialState: FeedbackRequestState,
        updateState: FeedbackRequestState
    ) {
        if (isValid(initialState)) dataStore.update(updateState)
    }

    suspend fun markAsShouldShow() {
        updateWhenValid(
            initialState = FeedbackRequestState.Idle,
            updateState = FeedbackRequestState.ShouldShow
        )
    }

    suspend fun markAsShown() {
        updateWhenValid(
            initialState = FeedbackRequestState.ShouldShow,
            updateState = FeedbackRequestState.Shown
        )
    }

    // Emits the stored state, or Idle while feedback requests are disabled.
    private class StateMapFlow(private val flow: Flow<FeedbackRequestState>, private val usecase: AmaliaFeedbackRequestStateUsecase) :
            Flow<FeedbackRequestState> by (
                object : Flow<FeedbackRequestState> {
                    override suspend fun collect(collector: FlowCollector<FeedbackRequestState>) {
                        flow.collect(StateMapCollector(collector, usecase))
                    }
                }
                )

    private class StateMapCollector(
        private val collector: FlowCollector<FeedbackRequestState>,
        private val usecase: AmaliaFeedbackRequestStateUsecase
    ) : FlowCollector<FeedbackRequestState> by (
        object : FlowCollector<FeedbackRequestState> {
            override suspend fun emit(value: FeedbackRequestState) {
                // The flag is read on each emission, so toggling it affects later values but does
                // not by itself emit a new one.
                val state = when (usecase.module.isFeedbackRequestEnabled) {
                    true -> value
                    false -> FeedbackRequestState.Idle
                }

                collector.emit(state)
            }
        }
        )
}
