/*
 * Loads the videos of one playlist for paging: getInitialItems fetches the first page as a
 * Component, and mapInitialPageComponent maps it. While mapping, it also records the playlist
 * title. getNextItems then fetches more episode tiles by page number, and mapNextPageItems maps
 * them with that stored title. These methods override hooks of AmaliaDestinationPagingSource. HTTP
 * 404 and 422 failures become PlaylistNotFoundException, and Factory builds each source with the
 * playlist page size from the settings.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging

import androidx.paging.PagingSource
import java.net.HttpURLConnection
import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.data.pagination.AmaliaDestinationPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaVideoDestinationDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.PlaylistNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.ComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.TileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

class VideoDestinationPlaylistPagingSource(
    private val playlistId: String,
    private val videoDestinationApi: VideoDestinationApi,
    pageSize: Int,
    private val componentMapper: ComponentMapper,
    private val tileMapper: TileMapper,
) : AmaliaDestinationPagingSource<ComponentData>(
        id = playlistId,
        pageSize = pageSize,
    ) {
    /**
     * Stays null until mapInitialPageComponent has run with a PageComponent. Tiles mapped by
     * mapNextPageItems before then get a null title, and because each source instance keeps its
     * own value, a title never leaks between playlists.
     */
    private var playlistTitle: String? = null

    /**
     * Only an HttpError can be rewritten; every other throwable, such as a parsing failure, is
     * returned unchanged inside the error result.
     */
    override fun mapErrorResult(exception: Throwable): PagingSource.LoadResult.Error<Int, ComponentData> =
        if (exception is AmaliaNetworkException.HttpError) {
            when (exception.errorCode) {
                // 404 and 422 both become a PlaylistNotFoundException with playlistId; for
                // example, errorCode 503 goes to the else branch and keeps the original HttpError.
                HttpURLConnection.HTTP_NOT_FOUND,
                422, // The api gives a 422 for non existing playlists.
                -> PagingSource.LoadResult.Error(PlaylistNotFoundException(playlistId))
                else -> PagingSource.LoadResult.Error(exception)
            }
        } else {
            PagingSource.LoadResult.Error(exception)
        }

    /**
     * A Component that is not a PageComponent yields an empty list and leaves playlistTitle as it
     * was.
     */
    override fun mapInitialPageComponent(component: Component): List<ComponentData> =
        (component as? PageComponent)?.let {
            // Stored before mapping so that the first page and every later page are mapped with
            // the same title.
            playlistTitle = it.title
            componentMapper.mapPageComponent(it, playlistTitle)
        } ?: emptyList()

    /**
     * Requests the playlist's first page with the id and pageSize supplied by the base class.
     */
    override suspend fun getInitialItems(
        id: String,
        pageSize: Int,
    ): AmaliaResult<Component> =
        videoDestinationApi.getPlaylist(
            id,
            pageSize,
        )

    /**
     * Fetches the tiles of the requested page number; mapping is left to mapNextPageItems.
     */
    override suspend fun getNextItems(
        id: String,
        page: Int,
        pageSize: Int,
    ): AmaliaResult<List<TileComponent>> =
        videoDestinationApi.getMorePlaylistEpisodes(
            id,
            page,
            pageSize,
        )

    /**
     * Reads the title captured from the first page, so continuation tiles carry the same title as
     * the initial items.
     */
    override fun mapNextPageItems(items: List<TileComponent>): List<ComponentData> =
        tileMapper.mapTiles(items, playlistTitle, TeaserMetaData.ListType.List)

    class Factory(
        private val videoDestinationApi: VideoDestinationApi,
        private val videoDestinationDataSettings: AmaliaVideoDestinationDataSettings,
        private val componentMapper: ComponentMapper,
        private val tileMapper: TileMapper,
    ) {
        // Each call returns a new source with empty title state for the given playlist, using
        // playlistEpisodePageSize as the page size.
        fun createPagingSource(playlistId: String) =
            VideoDestinationPlaylistPagingSource(
                playlistId = playlistId,
                videoDestinationApi = videoDestinationApi,
                pageSize = videoDestinationDataSettings.playlistEpisodePageSize,
                componentMapper = componentMapper,
                tileMapper = tileMapper,
            )
    }
}
