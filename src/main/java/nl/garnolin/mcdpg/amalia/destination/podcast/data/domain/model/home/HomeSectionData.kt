/*
 * Models each kind of podcast home section as one case of a sealed type, so a when over it can
 * cover every case; four cases pair an optional title with their items, while MyList holds only a
 * notification text.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress

public sealed interface HomeSectionData {
    public data class ContinueListening(val title: String?, val items: List<HistoryItemInProgress>) : HomeSectionData
    /**
     * Item types are written fully qualified because this nested name shadows the common
     * PodcastAlbum.
     */
    public data class PodcastAlbum(
        val title: String?,
        val items: List<nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastAlbum>
    ) : HomeSectionData
    public data class PodcastHighlight(
        val title: String?,
        val items: List<nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastHighlight>
    ) : HomeSectionData
    public data class Episode(
        val title: String?,
        val items: List<nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.Episode>
    ) : HomeSectionData
    public data class MyList(val notificationText: String) : HomeSectionData
}
