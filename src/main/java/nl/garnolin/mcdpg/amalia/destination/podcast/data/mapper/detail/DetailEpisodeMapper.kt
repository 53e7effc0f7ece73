package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastEpisodeType
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmark

/**
 * Maps an episode tile of a series' page, with its bookmark and the listener's saved progress.
 */
internal class DetailEpisodeMapper {
    fun mapToDetailEpisode(
        tile: TileComponent,
        bookmarks: List<MCDPGPodcastBookmark>,
        inProgress: List<HistoryItemInProgress>,
    ): AmaliaPodcastDestinationEpisode {
        val progress = inProgress.firstOrNull { it.id == tile.assetIdString }
        return AmaliaPodcastDestinationEpisode(
            id = tile.assetIdString,
            podcastId = tile.link?.to?.substringAfterLast('/').orEmpty(),
            podcastTitle = tile.titlePrefix.orEmpty(),
            title = tile.title.orEmpty(),
            description = tile.subTitle,
            releaseDatetime = null,
            imageUrl = tile.image?.buildUrl(),
            isBookmarked = bookmarks.any { it.mcId == tile.assetIdString },
            runtime = (tile.durationMs ?: progress?.totalTimeInMillis ?: 0L).milliseconds,
            currentPosition = progress?.elapsedTimeInMillis?.milliseconds ?: Duration.ZERO,
            type = AmaliaPodcastEpisodeType.Full,
        )
    }
}
