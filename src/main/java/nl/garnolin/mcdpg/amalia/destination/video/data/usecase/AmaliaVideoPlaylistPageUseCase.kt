/*
 * Fetches one playlist page and maps it to page data. A client error from the API becomes a
 * PlaylistNotFoundException for the id that was asked for.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.PlaylistNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoPageMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Loads the playlist page with the given id.
 */
class AmaliaVideoPlaylistPageUseCase internal constructor(
    private val api: VideoDestinationApi,
    private val pageMapper: VideoPageMapper,
) {
    /**
     * A success goes through the shared page mapper with the same config. Non-4xx failures are
     * returned unchanged.
     */
    suspend operator fun invoke(playlistId: String, pageConfig: AmaliaVideoPageConfig): AmaliaResult<AmaliaVideoPageData> =
        api.getPlaylistPage(playlistId, pageConfig).toPageData(pageMapper, pageConfig) { PlaylistNotFoundException(playlistId) }
}
