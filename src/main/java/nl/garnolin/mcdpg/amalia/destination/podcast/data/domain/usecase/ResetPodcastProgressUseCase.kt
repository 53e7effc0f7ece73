package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource

internal class ResetPodcastProgressUseCase(
    private val playerHistoryRepository: PlayerHistoryRepository,
) {
    /**
     * Progress is reset under the media source's uniqueIdentifier, not the raw assetId. A null
     * assetId counts as an empty id.
     */
    suspend operator fun invoke(assetId: String?) {
        val mediaSourceId = MyChannelsPodcastMediaSource(assetId.orEmpty()).uniqueIdentifier
        playerHistoryRepository.resetProgress(key = mediaSourceId)
    }
}
