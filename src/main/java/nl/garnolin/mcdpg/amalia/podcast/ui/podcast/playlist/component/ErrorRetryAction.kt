package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

/*
 * Use case(s):
 * - Retry action from the view
 * - Same action state change needed as during the initial state
 * - Based on the error origin we re-trigger the relevant action
 */
internal class ErrorRetryAction(
    private val errorState: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error,
    private val model: AmaliaPodcastPlaylistEmbedViewModel
) {

    operator fun invoke() {
        // Retry repeats only the step that failed, chosen by the error type. Any other error type
        // does nothing.
        when (errorState.type) {
            AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error.Type.Player -> {
                // A player error replays the selected episode when there is one.
                when (val selectedEpisodeState = model.selectedEpisode) {
                    is AmaliaPodcastPlaylistSelectedEpisodeState.Episode -> {
                        model.playEpisode(selectedEpisodeState.item)
                    }

                    AmaliaPodcastPlaylistSelectedEpisodeState.None -> {
                        // nothing selected yet, so start as on a first play
                        model.onFirstTimePlay()
                    }
                }
            }
            AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error.Type.Playlist -> {
                // Without a selected slug there is nothing to refetch, so the retry is silently
                // dropped.
                model.selectedPlaylistSlug?.let { model.fetchPlaylist(it) }
            }
            else -> {
                // no op
            }
        }
    }
}
