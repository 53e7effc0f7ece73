/*
 * Simulates an ad tag fetch. It tells the state machine that fetching has started, on the main
 * dispatcher, then waits a fixed delay. It returns the forced ad tag URL, or an empty string when
 * that is null.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.ads.AdFetcher
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.model.Ad

internal class DummyAdCall(val stateMachine: StateMachine, mainDispatcher: CoroutineDispatcher) {
    private val mainThread = CoroutineScope(mainDispatcher)

    companion object {
        private const val FAKE_DELAY = 200L
    }

    suspend fun execute(): Ad.Url {
        // This launch is not awaited, so the state machine call may run before or after the delay
        // ends.
        mainThread.launch {
            stateMachine.onStartFetchAdTag()
        }
        delay(FAKE_DELAY)
        return Ad.Url(AdFetcher.forceAdTagUrl ?: "")
    }
}
