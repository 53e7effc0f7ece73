package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylist
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/*
 * Use case(s):
 * - Fetch playlist from the repository for the selected playlist slug
 */
internal class FetchPlaylistAction(
    private val model: AmaliaPodcastPlaylistEmbedViewModel,
    private val selectedSlug: AmaliaPodcastPlaylistEmbedViewModel.PlaylistSlug
) {

    /**
     * The slug is fixed when the action is built, so fetching another playlist needs a new
     * instance. The repository's result is returned as is.
     */
    suspend operator fun invoke(): AmaliaResult<AmaliaPodcastPlaylist> =
        model.playlistRepository.getPlaylist(selectedSlug.show, selectedSlug.playlist)
}
