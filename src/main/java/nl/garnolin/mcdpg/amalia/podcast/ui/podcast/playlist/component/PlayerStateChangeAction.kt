/*
 * Turns one audio player state snapshot into updates on the playlist view model while the view is
 * Ready. The player's media id picks the matching episode. Any progress is passed on first. The
 * playback state then sets an error view state, sets the episode as Loading, Paused or Playing, or
 * clears the selection once playback has ended. The player state is fixed at construction, and the
 * view state is passed on each call.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.progressOrNull
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemState.State

/*
 * Use case(s):
 * - Handle player progress updates
 * - Handle player state changes - play, pause, stop, error
 * - Handle UI state changes - ready, error
 */
internal class PlayerStateChangeAction(
    private val playerState: AmaliaAudioPlayerState,
    private val model: AmaliaPodcastPlaylistEmbedViewModel
) {

    /**
     * Builds an Episode selection from the matched item's data and the given state; the seeking,
     * buffering, paused and playing branches use it.
     */
    private fun setSelectedEpisodeState(
        model: AmaliaPodcastPlaylistEmbedViewModel,
        item: AmaliaPodcastPlaylistItemState,
        itemState: State
    ) {
        model.setSelectedEpisode(
            AmaliaPodcastPlaylistSelectedEpisodeState.Episode(
                item.data,
                itemState
            )
        )
    }

    operator fun invoke(viewState: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        // Only the first episode whose mcId equals the player's media id counts; if none matches,
        // the method returns before touching progress or selection.
        val playingItem = viewState.episodeItems.firstOrNull { episodeItem ->
            episodeItem.data.mcId == playerState.mediaId
        } ?: return
        val playbackState = playerState.playbackState

        // Progress goes to the model before the playback branch, so it arrives whatever the
        // playback state, errors included.
        playerState.progressOrNull?.let {
            model.handlePlayerProgressUpdate(it)
        }

        when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Error -> {
                // Replaces the whole view state with a Player error carrying the exception's error
                // code as text; ErrorRetryAction answers this type by replaying the selection.
                model.mutableViewState.value = AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error(
                    playbackState.exception.errorCode.toString(),
                    AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error.Type.Player
                )
            }
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering -> {
                // Seeking and buffering both show the episode as Loading.
                setSelectedEpisodeState(
                    model = model,
                    item = playingItem,
                    itemState = State.Loading
                )
            }
            is AmaliaAudioPlayerPlaybackState.Content.Paused -> {
                setSelectedEpisodeState(
                    model = model,
                    item = playingItem,
                    itemState = State.Paused
                )
            }
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> {
                setSelectedEpisodeState(
                    model = model,
                    item = playingItem,
                    itemState = State.Playing
                )
            }
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Inactive.Stopped,
            is AmaliaAudioPlayerPlaybackState.Inactive.Released -> {
                // A None selection maps to null, so the selection is cleared only when the ended
                // media is the selected episode; an end reported for another episode leaves the
                // selection as it is.
                val selectedEpisode: String? = when (val selectedEpisodeState = model.selectedEpisode) {
                    is AmaliaPodcastPlaylistSelectedEpisodeState.Episode -> selectedEpisodeState.item.mcId
                    AmaliaPodcastPlaylistSelectedEpisodeState.None -> null
                }
                if (playerState.mediaId == selectedEpisode) {
                    model.setSelectedEpisode(
                        AmaliaPodcastPlaylistSelectedEpisodeState.None
                    )
                }
            }
            is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted -> {
                // no-op
            }

            else -> {
                // no changes
            }
        }
    }
}
