/*
 * Builds the destination's episode model from an episode tile. The bookmark list sets
 * isBookmarked, and the history list supplies the position and, when the tile lacks one, the
 * length. The home use case calls it with an empty history, and DetailPageMapper calls it with the
 * listener's history.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.data.ext.contentAccessCategory
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailEpisode
import nl.garnolin.mcdpg.amalia.ext.isPremium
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
        // Matches on the tile's asset id. The first matching history item wins, and no match
        // leaves progress null.
        val progress = inProgress.firstOrNull { it.id == tile.assetIdString }
        // The podcast id is the last path segment of the tile's link, or empty without a link.
        // Runtime prefers the tile's durationMs, then the history total, then zero: a tile without
        // a length whose history total is 1,200,000 ms runs 20 minutes. The position is the
        // history's elapsed time, else zero, and the type is always Full.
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

    /** The same tile as an episode of the older detail page (a tile has no description); its footer is its length. */
    fun mapToDetailEpisode(tile: TileComponent) = DetailEpisode(
        id = tile.assetIdString,
        title = tile.title.orEmpty(),
        subtitle = tile.subTitle.orEmpty(),
        footer = tile.durationMs?.let { "${it.milliseconds.inWholeMinutes} min" }.orEmpty(),
        description = "",
        imageUrl = tile.image?.buildUrl().orEmpty(),
        isPremium = tile.contentAccessCategory.isPremium(),
    )
}
