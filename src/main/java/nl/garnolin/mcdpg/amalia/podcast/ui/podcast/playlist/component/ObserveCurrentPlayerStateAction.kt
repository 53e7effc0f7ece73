package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer

/*
 * Use case(s):
 * - Observe state changes from the currently active player
 * - Use the PlayerStateCollector to handle state
 * - Update UI based on player state changes
 */
internal class ObserveCurrentPlayerStateAction(
    private val player: AmaliaAudioPlayer,
    private val model: AmaliaPodcastPlaylistEmbedViewModel
) {

    /**
     * Suspends until the state flow completes or the coroutine is cancelled. Every state passes
     * through a new PlayerStateCollector.
     */
    suspend operator fun invoke() {
        player.stateFlow
            .collect(PlayerStateCollector(model))
    }
}
