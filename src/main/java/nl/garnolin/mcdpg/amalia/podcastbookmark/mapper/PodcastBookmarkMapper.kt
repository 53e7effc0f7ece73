/*
 * Converts episode data and save times into the two stored row types. It also joins a core row
 * with its optional meta row into the bookmark the host sees.
 */
package nl.garnolin.mcdpg.amalia.podcastbookmark.mapper

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.entity.PodcastBookmarkCoreEntity
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.entity.PodcastBookmarkMetaEntity
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmark

/**
 * Between the stored rows and the bookmark the host sees.
 */
@Suppress("unused")
class PodcastBookmarkMapper(private val contentAccessCategoryMapper: ContentAccessCategoryMapper) {

    /**
     * timeMillis becomes addedTimeMillis, the column that getAll orders by.
     */
    fun coreToPersistence(mcId: String, timeMillis: Long) = PodcastBookmarkCoreEntity(mcId, timeMillis)

    fun metaToPersistence(mcId: String, data: MyChannelsPodcastEpisodeData) = PodcastBookmarkMetaEntity(
        mcId = mcId,
        title = data.title,
        imageUrl = data.imageUrl,
        podcastTitle = data.podcastTitle,
        audioUrl = data.audioUrl,
        publicationTimeStampMs = data.publicationTimeStampMs,
    )

    /**
     * meta is null when no episode data is stored for the id. The bookmark then keeps its id and
     * saved time, and every episode field is null.
     */
    fun toDomain(core: PodcastBookmarkCoreEntity, meta: PodcastBookmarkMetaEntity?) = MCDPGPodcastBookmark(
        mcId = core.mcId,
        addedTimeMillis = core.addedTimeMillis,
        title = meta?.title,
        imageUrl = meta?.imageUrl,
        podcastTitle = meta?.podcastTitle,
        audioUrl = meta?.audioUrl,
        publicationTimeStampMs = meta?.publicationTimeStampMs,
    )
}
