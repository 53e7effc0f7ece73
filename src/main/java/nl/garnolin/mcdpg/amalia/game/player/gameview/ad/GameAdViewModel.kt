/*
 * Decides whether a game ad became ready within a fixed time limit. Construction builds the ad
 * source from the config and starts a 5000 ms coroutine on ioDispatcher. If onReady has not
 * cancelled that coroutine first, it sets timeoutError to an exception holding the last url given
 * to onAdUrlChange. Both public flags are Compose state, so UI reading them recomposes when they
 * change.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource

internal class GameAdViewModel(
    config: AmaliaGameConfig,
    gameAdMediaSourceFactory: GameAdMediaSourceFactory,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    companion object {
        private const val TIMEOUT_IN_MILLIS = 5000L
    }

    /**
     * Runs in viewModelScope, so it is also cancelled when the view model is cleared.
     */
    private var timeoutJob: Job? = null
    /**
     * Stays null until onAdUrlChange runs; a timeout before that reports a null url.
     */
    private var adUrl: String? = null

    var isFirstTimeReady: Boolean by mutableStateOf(false)
        private set

    var timeoutError: GameAdViewTimeoutException? by mutableStateOf(null)
        private set

    val adMediaSource: AdMediaSource = gameAdMediaSourceFactory.fromGameConfig(config)

    init {
        startTimeoutJob()
    }

    private fun startTimeoutJob() {
        // Cancels any earlier timer so only one can set the error.
        timeoutJob?.cancel()
        timeoutJob = viewModelScope.launch(ioDispatcher) {
            delay(TIMEOUT_IN_MILLIS)
            // adUrl is read only when the delay ends, so the latest url seen during the 5000 ms is
            // reported.
            timeoutError = GameAdViewTimeoutException(adUrl, TIMEOUT_IN_MILLIS)
        }
    }

    fun onAdUrlChange(url: String) {
        adUrl = url
    }

    fun onReady() {
        // After the timeout has fired this cancel has no effect, and timeoutError stays set.
        timeoutJob?.cancel()
        isFirstTimeReady = true
    }
}
