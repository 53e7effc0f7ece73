/*
 * Simulates an ad tag request: it posts a fetch-start notice to the state machine on the main
 * dispatcher, waits a fixed 200 ms, then returns the forced ad tag URL, or an empty one when none
 * is set.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.AdFetcher
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine

class DummyAdCall(val stateMachine: StateMachine,
                  mainDispatcher: CoroutineDispatcher) {
    private val mainThread = CoroutineScope(mainDispatcher)

    suspend fun execute(): Ad.Url {
        // The launch is not awaited, so execute goes straight into the delay.
        mainThread.launch {
            stateMachine.onStartFetchAdTag()
        }

        delay(FAKE_DELAY)
        return Ad.Url(AdFetcher.forceAdTagUrl ?: "")
    }

    companion object {
        private const val FAKE_DELAY = 200L
    }
}
