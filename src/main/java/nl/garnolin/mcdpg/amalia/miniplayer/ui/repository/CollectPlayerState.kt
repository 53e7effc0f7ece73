/*
 * Republishes each state the player emits as an ActivePlayableState, paired with the player's
 * playable read at that moment; collecting a StateFlow suspends until cancelled.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.repository

import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.ActivePlayableState
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer

internal suspend fun collectPlayerState(
    repository: MiniplayerStateRepository,
    player: AmaliaAudioPlayer
) = player.stateFlow.collect { state ->
    repository.activePlayableStateFlowMutable.value = ActivePlayableState(player.playable, state)
}
