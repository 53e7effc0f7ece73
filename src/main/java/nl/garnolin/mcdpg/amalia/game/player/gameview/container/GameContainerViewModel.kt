/*
 * Holds the container's screen state and reports player milestones to a tracker. State starts in a
 * preroll or in playing, moves to playing when a preroll or midroll finishes or fails, moves to a
 * midroll on request, and moves to a completed screen when the game ends and completion data
 * exists. Ad starts and ad completions are tracked, but ad errors only change state.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository

internal class GameContainerViewModel(
    private val config: AmaliaGameConfig,
    trackerFactory: GamePlayerTracker.Factory,
    debugRepository: AmaliaGameWebViewDebugRepository,
) : ViewModel() {
    /**
     * The tracker is created with viewModelScope's context, which ties it to this view model.
     */
    private val tracker = trackerFactory.create(viewModelScope.coroutineContext)
    /**
     * Example: when isPrerollAdsEnabled is true, the first state is Inactive.Preroll; when it is
     * false, ads are skipped and the state starts as Playing. The setter is private, so only the
     * methods below change it.
     */
    var state by mutableStateOf<GameContainerState>(
        if (config.isPrerollAdsEnabled) GameContainerState.Inactive.Preroll() else GameContainerState.Active.Playing
    )
        private set

    init {
        debugRepository.initConfig(config)
        tracker.trackGamePlayInitiated()
    }

    override fun onCleared() {
        // Stops the heartbeat that onGameLoaded started, once the view model is discarded.
        tracker.stopTrackGameHeartbeat()
        super.onCleared()
    }

    fun onPrerollStarted() {
        tracker.trackGameAdStarted()
    }

    fun onPrerollCompleted() {
        tracker.trackGameAdEnded()
        onPrerollFinished()
    }

    fun onPrerollError() {
        // An error skips trackGameAdEnded but still returns the state to Playing, so a failed
        // preroll does not hold the game back.
        onPrerollFinished()
    }

    private fun onPrerollFinished() {
        state = GameContainerState.Active.Playing
    }

    fun onMidrollRequested() {
        // Each request builds a new Midroll instance, even when a midroll is already shown.
        state = GameContainerState.Active.Midroll()
    }

    fun onMidrollStarted() {
        tracker.trackGameAdStarted()
    }

    fun onMidrollCompleted() {
        tracker.trackGameAdEnded()
        onMidrollFinished()
    }

    fun onMidrollError() {
        onMidrollFinished()
    }

    private fun onMidrollFinished() {
        state = GameContainerState.Active.Playing
    }

    fun onGameLoaded() {
        tracker.trackGameStarted()
        tracker.startTrackGameHeartbeat()
    }

    fun onGameShare() {
        tracker.trackGameShare()
    }

    fun onInGameCompleted() {
        // Without completedSuccess data the state stays as it is, but the game end is tracked
        // either way.
        config.completedSuccess?.let {
            state = GameContainerState.Active.LegacyCompleted(data = it)
        }
        tracker.trackGameEnded()
    }
}
