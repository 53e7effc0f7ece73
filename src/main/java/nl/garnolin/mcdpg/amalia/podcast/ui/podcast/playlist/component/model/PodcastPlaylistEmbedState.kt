package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model

import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

/** What the playlist embed shows: the playlist, its episodes and the playing episode's controls; errorCode replaces the texts on an error. */
data class PodcastPlaylistEmbedState(
    val position: AmaliaAccessibleDuration,
    val duration: AmaliaAccessibleDuration,
    val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    val imageUrl: String? = null,
    val section: PodcastPlaylistEmbedSection = PodcastPlaylistEmbedSection.Main,
    val isPlaylistLoaded: Boolean = false,
    val episodeItems: List<PodcastPlaylistItemData> = emptyList(),
    val playState: AmaliaPlayButtonState = AmaliaPlayButtonState.Idle,
    val isSeekEnabled: Boolean = false,
    val isDurationVisible: Boolean = false,
    val errorCode: Int? = null,
)
