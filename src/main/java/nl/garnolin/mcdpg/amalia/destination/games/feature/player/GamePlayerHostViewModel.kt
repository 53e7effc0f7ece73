package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

/**
 * ViewModel class handling [AmaliaGamesDestinationPlayerResult] executed from [GamePlayerHost].
 */
class GamePlayerHostViewModel : ViewModel() {

    /**
     * Observable state so the host recomposes on change; only this class may write it.
     */
    var viewState: GamePlayerHostViewState by mutableStateOf(value = GamePlayerHostViewState())
        private set

    /**
     * Function called to confirm the user has 'handled' the error message.
     *
     * @param error [AmaliaGamesDestinationPlayerResult.Error] for which the user has acknowledged the message.
     */
    fun onErrorConsumed(error: AmaliaGamesDestinationPlayerResult.Error) {
        // Clears only if it is still the shown error, so dismissing an older one never hides a
        // newer one.
        if (viewState.error == error) {
            viewState = viewState.copy(error = null)
        }
    }

    /**
     * Function called to handle the [AmaliaGamesDestinationPlayerResult].
     *
     * Internally handles the state of errors.
     * Continuing on any other result is instead handle by the activity life cycle
     * ([Lifecycle.Event.ON_RESUME] in the [GamePlayerHost]).
     *
     * @param result [AmaliaGamesDestinationPlayerResult] to handle for upcoming errors.
     */
    fun onResultReceived(result: AmaliaGamesDestinationPlayerResult) {
        // Success leaves state untouched; each Error replaces any earlier one.
        when (result) {
            is AmaliaGamesDestinationPlayerResult.Success -> Unit
            is AmaliaGamesDestinationPlayerResult.Error -> viewState = viewState.copy(error = result)
        }
    }
}
