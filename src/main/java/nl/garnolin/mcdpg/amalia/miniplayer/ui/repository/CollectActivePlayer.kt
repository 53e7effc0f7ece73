/*
 * Follows a StateFlow of players and swaps the repository's active player on each emission, after
 * first calling disposeActivePlayer for the previous one.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.repository

import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer

internal suspend fun collectActivePlayer(
    repository: MiniplayerStateRepository,
    flow: StateFlow<AmaliaAudioPlayer?>
) = flow.collect { amaliaAudioPlayer ->
    repository.disposeActivePlayer()
    repository.activePlayer = amaliaAudioPlayer
    // With no player there is nothing to observe, so the playable state is cleared.
    if (amaliaAudioPlayer == null) {
        repository.activePlayableStateFlowMutable.value = null
    } else {
        repository.observePlayerState(amaliaAudioPlayer)
    }
}
