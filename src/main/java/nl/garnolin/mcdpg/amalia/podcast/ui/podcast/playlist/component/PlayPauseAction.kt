package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.model.Control

/*
 * Use case(s):
 * - Play or pause the podcast based on the current UI state
 * - Play the podcast if it's paused
 * - Pause the podcast if it's playing
 */
internal class PlayPauseAction(
    private val viewState: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready,
    private val model: AmaliaPodcastPlaylistEmbedViewModel
) {

    suspend operator fun invoke() {
        // Reads the playing flag from the view state captured at construction, not from the live
        // player.
        if (viewState.isPlayerPlaying) {
            // With no current player the pause is skipped, but the Pause click is still reported.
            model.currentPlayer?.pause()
            model.notifyControlClicked(Control.Pause)
        } else {
            model.playWithAuthGate()
            model.notifyControlClicked(Control.Play)
        }
    }
}
