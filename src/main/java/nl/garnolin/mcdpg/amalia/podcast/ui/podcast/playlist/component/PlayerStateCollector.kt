package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState

/*
 * Use case(s):
 * - Collect player state changes and update UI state accordingly.
 */
internal class PlayerStateCollector(
    private val model: AmaliaPodcastPlaylistEmbedViewModel
) : FlowCollector<AmaliaAudioPlayerState> {

    /**
     * Each emitted state goes straight to the view model. Nothing is filtered or deduplicated
     * here.
     */
    override suspend fun emit(value: AmaliaAudioPlayerState) {
        model.onPlayerStateChange(value)
    }
}
