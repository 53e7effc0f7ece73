/*
 * Assembles a page's data from its response. Meta goes to VideoMetaMapper, while tags and
 * components go to VideoWidgetMapper, which may turn one component into several widgets or none.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.network.response.VideoPageResponse
import nl.garnolin.mcdpg.amalia.destination.video.data.paging.VideoLoadableListSourceFactory

/**
 * Maps a page; each loadable list on it pages on from the same wall and mountpoint.
 */
internal class VideoPageMapper(
    private val widgetMapper: VideoWidgetMapper,
    private val metaMapper: VideoMetaMapper,
    private val loadableListSourceFactory: VideoLoadableListSourceFactory,
) {
    fun map(response: VideoPageResponse, pageConfig: AmaliaVideoPageConfig): AmaliaVideoPageData {
        // The lambda closes over pageConfig. It is called once per loadable list while the page is
        // mapped, and each call creates a new paging source and exposes its flow.
        val loadMore = { list: LoadableListComponent ->
            loadableListSourceFactory.create(list, pageConfig).flow
        }
        // Missing meta stays null and missing navigation or featured lists become empty; content
        // is required, and flatMap keeps the response order.
        return AmaliaVideoPageData(
            title = response.title,
            metaData = response.meta?.let(metaMapper::map),
            topNavigationItems = response.topNavigationItems.orEmpty().map(widgetMapper::mapTag).toImmutableList(),
            featured = response.featured.orEmpty().flatMap { widgetMapper.map(it, loadMore) }.toImmutableList(),
            content = response.content.flatMap { widgetMapper.map(it, loadMore) }.toImmutableList(),
        )
    }
}
