/*
 * Holds one fixed playlist state, already loaded, for the embed's previews.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.MockPodcastPlaylistItemData

/** A loaded playlist for the previews. */
internal object PodcastPlaylistEmbedMockData {
    /**
     * The three rows copy the default row with ids "0", "1" and "2", so row ids stay distinct; the
     * position of 30 000 ms against a duration of 120 000 ms puts the seekbar at a quarter.
     */
    val state = PodcastPlaylistEmbedState(
        position = AmaliaAccessibleDuration(30_000L, "0:30", "30 seconden"),
        duration = AmaliaAccessibleDuration(120_000L, "2:00", "2 minuten"),
        title = "De Ochtendpodcast",
        subtitle = "3 afleveringen",
        description = "Elke ochtend het nieuws.",
        isPlaylistLoaded = true,
        episodeItems = List(3) { MockPodcastPlaylistItemData.default.copy(id = "$it") },
        isDurationVisible = true,
    )
}
