package nl.garnolin.mcdpg.amalia.podcast.data.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource

/**
 * Keeps the podcast episodes of the play history: the items played from a podcast or Omny source.
 */
class AmaliaFilterPodcastsUseCase {
    fun filterInProgress(items: List<HistoryItemInProgress>): List<HistoryItemInProgress> =
        items.filter { it.sourceType == MyChannelsPodcastMediaSource.TYPE || it.sourceType == OmnyMediaSource.TYPE }

    fun filterHistory(items: List<HistoryEntity>): List<HistoryEntity> =
        items.filter { it.sourceType == MyChannelsPodcastMediaSource.TYPE || it.sourceType == OmnyMediaSource.TYPE }
}
