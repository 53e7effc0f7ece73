/*
 * Builds a Pager of video tiles for one loadable list response and page config, loading pages of
 * 15.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoTileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.destination.video.data.network.response.VideoLoadableListResponse

internal class VideoLoadableListSourceFactory(
    private val api: VideoDestinationApi,
    private val tileMapper: VideoTileMapper
) {

    fun create(
        component: VideoLoadableListResponse,
        pageConfig: AmaliaVideoPageConfig
    ): Pager<Int, AmaliaVideoTileComponent> {
        // The lambda makes a new VideoLoadableListSource each time Paging asks for one, since a
        // PagingSource cannot be reused after invalidation. Every source shares the same component
        // and config, so a refresh starts again from the embedded content.
        return Pager(
            config = PagingConfig(
                pageSize = 15
            ),
            pagingSourceFactory = {
                VideoLoadableListSource(
                    api = api,
                    component = component,
                    tileMapper = tileMapper,
                    pageConfig = pageConfig
                )
            }
        )
    }
}
