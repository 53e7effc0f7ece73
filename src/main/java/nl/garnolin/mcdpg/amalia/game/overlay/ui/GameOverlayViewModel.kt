/*
 * Fetches the overlay's game on the IO dispatcher, at construction and on each refresh. It maps
 * the returned GameData, together with the overlay config, into an AmaliaGameConfig and exposes it
 * as Compose state. Errors from the fetch or from the game player go into a separate error state,
 * which the screen clears through onErrorConsumed. The tracking, share and close callbacks only
 * log.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gamedata.GameData
import gameservice.GameService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig

/**
 * Loads the overlay's game from the games back end and turns it into the game container's
 * config (with its ad and its completed screen); holds the error the page shows.
 */
internal class GameOverlayViewModel(
    private val config: GameOverlayConfig,
    private val gameService: GameService,
    private val ioDispatcher: CoroutineDispatcher,
    private val stringProvider: StringProvider,
) : ViewModel() {

    var viewState: ViewState by mutableStateOf(ViewState.Loading)
        private set

    var error: Throwable? by mutableStateOf(null)
        private set

    /**
     * Construction starts the first fetch, so the state is already Loading before any refresh
     * call.
     */
    init {
        refresh()
    }

    fun refresh() {
        // A failed fetch leaves viewState at Loading and only sets error. Refresh does not clear
        // error; only onErrorConsumed does.
        viewState = ViewState.Loading
        viewModelScope.launch {
            when (val result = withContext(ioDispatcher) { gameService.fetchGame() }) {
                is AmaliaResult.Success -> viewState = ViewState.Ready(result.value.toGameConfig())
                is AmaliaResult.Failure -> error = result.e
            }
        }
    }

    /**
     * startParams appends a userId pair after the deeplink params only when gigyaUserId is set,
     * and isPrerollAdsEnabled follows whether the game has a preroll ad URL.
     */
    private fun GameData.toGameConfig() = AmaliaGameConfig(
        sessionId = config.sessionId,
        gameId = id,
        meta = AmaliaGameConfig.Meta(url = url, title = title, thumbnailUrl = thumbnailUrl),
        orientation = if (isLandscape) AmaliaGameConfig.Orientation.Landscape else AmaliaGameConfig.Orientation.Portrait,
        share = AmaliaGameConfig.Share(url = shareUrl, title = title),
        startParams = config.deeplinkParams + listOfNotNull(config.gigyaUserId?.let { "userId" to it }),
        isPrerollAdsEnabled = prerollAdUrl != null,
        // preroll and reward ad breaks: the preroll's ad tag where the game has one, else its shared link
        ad = AmaliaGameConfig.Ad(prerollAdUrl ?: shareUrl),
        completedSuccess = AmaliaGameConfig.CompletedSuccessData(
            title = title,
            subtitle = stringProvider.getString(StringKey.Destination.Game.CompletedSubtitle),
            iconImage = AmaliaImageResource.Url(thumbnailUrl),
            closeText = stringProvider.getString(StringKey.Common.ContentDescription.Close),
        ),
    )

    /**
     * A player-reported error replaces any fetch error, because both share the same state.
     */
    fun onError(exception: AmaliaGameException) {
        error = exception
    }

    /**
     * The error is cleared only when it equals the one the screen consumed, so a newer error set
     * in the meantime stays.
     */
    fun onErrorConsumed(exception: Throwable) {
        if (error == exception) error = null
    }

    fun onTrackGamePlayer(event: AmaliaGamePlayerTrackingEvent) {
        log("Game ${config.gameId} [${config.sessionId}]: $event")
    }

    fun onShare() {
        log("Game ${config.gameId} shared")
    }

    fun onClose() {
        log("Game ${config.gameId} closed")
    }

    /**
     * There is no error case here because errors live in the separate error property.
     */
    sealed interface ViewState {
        data object Loading : ViewState

        data class Ready(val config: AmaliaGameConfig) : ViewState
    }
}
