package nl.garnolin.mcdpg.amalia.destination.video.data.repository

import androidx.paging.Pager
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationKeywordPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationPlaylistPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationSegmentPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationShowPagingSource

/**
 * Repository is used for to get data from Amalia API that gets loaded lazily.
 *
 * @see getShowSections
 */
public class AmaliaVideoDestinationPagedSectionsRepository(
    private val keywordPagingSourceFactory: VideoDestinationKeywordPagingSource.Factory,
    private val playlistPagingSourceFactory: VideoDestinationPlaylistPagingSource.Factory,
    private val segmentPagingSourceFactory: VideoDestinationSegmentPagingSource.Factory,
    private val showPagingSourceFactory: VideoDestinationShowPagingSource.Factory,
) {

    /**
     * Each getter builds a new paging source from its factory on every call, and its pager asks the
     * factory again on each refresh. Two calls with the same id therefore yield independent pagers
     * with separate state.
     */
    public fun getKeywordSections(keywordId: String): Pager<Int, ComponentData> {
        return keywordPagingSourceFactory.createPagingSource(keywordId).toPager { keywordPagingSourceFactory.createPagingSource(keywordId) }
    }

    public fun getPlaylistSections(playlistId: String): Pager<Int, ComponentData> {
        return playlistPagingSourceFactory.createPagingSource(playlistId).toPager { playlistPagingSourceFactory.createPagingSource(playlistId) }
    }

    public fun getSegmentSections(segmentId: String): Pager<Int, ComponentData> {
        return segmentPagingSourceFactory.createPagingSource(segmentId).toPager { segmentPagingSourceFactory.createPagingSource(segmentId) }
    }

    public fun getShowSections(showId: String): Pager<Int, ComponentData> {
        return showPagingSourceFactory.createPagingSource(showId).toPager { showPagingSourceFactory.createPagingSource(showId) }
    }
}
