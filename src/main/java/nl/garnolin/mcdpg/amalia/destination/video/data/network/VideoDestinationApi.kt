/*
 * Builds GET requests against the video wall widget endpoints and passes them to AmaliaHttpClient,
 * returning either a whole page or a list of tiles. Two sets of calls sit side by side. The first
 * set uses the constructor's wallType and converts the client's AmaliaResult into the SDK's
 * AmaliaSdkResult. The second set takes an AmaliaVideoPageConfig on each call, sets the mountpoint
 * header itself and runs the request inside suspendSafeCallResult. Paging works the same way in
 * both sets: one request on a path with a page size, then further requests on that same path with
 * an offset.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.network

import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaVideoDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.data.network.response.VideoPageResponse
import nl.garnolin.mcdpg.amalia.destination.video.data.network.response.VideoTileResponse
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult as AmaliaSdkResult

/**
 * Video destination API.
 *
 * @property client The [AmaliaHttpClient] for HTTP call execution.
 * @property wallType The wall of the older (module settings) calls below, whose client sends the
 * mountpoint header itself.
 */
class VideoDestinationApi(
    private val client: AmaliaHttpClient,
    private val wallType: AmaliaVideoDestinationDataModule.WallType = AmaliaVideoDestinationDataModule.WallType.ShortForm,
) {
    /**
     * Calls getComponent without a page size, so the request on the "featured" path carries no
     * pageSize parameter.
     */
    suspend fun getHome(): AmaliaSdkResult<Component> = getComponent("featured")

    suspend fun getShows(): AmaliaSdkResult<Component> = getComponent("shows")

    /**
     * Fetches the first page of a show with pageSize tiles. Later tiles come from
     * getMoreShowEpisodes on the same "shows/$id" path, so both calls must get the same id.
     */
    suspend fun getShow(id: String, pageSize: Int): AmaliaSdkResult<Component> = getComponent("shows/$id", pageSize)

    /**
     * Example: id "42", offset 30 and pageSize 15 request "/widgets/v1/<wall path>/shows/42" with
     * pageSize=15 and offset=30. The body is decoded as a bare list of tiles, not as a Component.
     */
    suspend fun getMoreShowEpisodes(id: String, offset: Int, pageSize: Int): AmaliaSdkResult<List<TileComponent>> =
        getTiles("shows/$id", offset, pageSize)

    suspend fun getPlaylist(id: String, pageSize: Int): AmaliaSdkResult<Component> = getComponent("playlists/$id", pageSize)

    suspend fun getMorePlaylistEpisodes(id: String, offset: Int, pageSize: Int): AmaliaSdkResult<List<TileComponent>> =
        getTiles("playlists/$id", offset, pageSize)

    suspend fun getKeyword(id: String, pageSize: Int): AmaliaSdkResult<Component> = getComponent("keywords/$id", pageSize)

    suspend fun getMoreKeywordEpisodes(id: String, offset: Int, pageSize: Int): AmaliaSdkResult<List<TileComponent>> =
        getTiles("keywords/$id", offset, pageSize)

    suspend fun getSegment(id: String, pageSize: Int): AmaliaSdkResult<Component> = getComponent("segments/$id", pageSize)

    suspend fun getMoreSegmentEpisodes(id: String, offset: Int, pageSize: Int): AmaliaSdkResult<List<TileComponent>> =
        getTiles("segments/$id", offset, pageSize)

    /**
     * Unlike getProduction further down, this call always uses the v1 prefix, even for a live
     * wall. It sends includeSidebar as a URL parameter.
     */
    suspend fun getProductions(id: String, includeSidebar: Boolean): AmaliaSdkResult<Component> =
        client.get<Component>(
            endpoint = "/widgets/v1/${wallType.path}/productions/$id",
            configureBuilder = { urlParameters { with(URL_PARAM_INCLUDE_SIDEBAR, includeSidebar) } },
        ).toSdkResult()

    /**
     * When pageSize is null, the let returns nothing and no urlParameters block runs, so the
     * request has no query parameters; the getHome and getShows calls above rely on this.
     */
    private suspend fun getComponent(path: String, pageSize: Int? = null): AmaliaSdkResult<Component> =
        client.get<Component>(
            endpoint = "/widgets/v1/${wallType.path}/$path",
            configureBuilder = { pageSize?.let { urlParameters { with(URL_PARAM_PAGE_SIZE, it) } } },
        ).toSdkResult()

    /**
     * The tiles after the first page of [path], from [offset] on.
     */
    private suspend fun getTiles(path: String, offset: Int, pageSize: Int): AmaliaSdkResult<List<TileComponent>> =
        client.get<List<TileComponent>>(
            endpoint = "/widgets/v1/${wallType.path}/$path",
            configureBuilder = {
                urlParameters {
                    // This request differs from getComponent's first-page call on the same path
                    // only in two ways: it adds offset, and its body is decoded as a list.
                    with(URL_PARAM_PAGE_SIZE, pageSize)
                    with(URL_PARAM_OFFSET, offset)
                }
            },
        ).toSdkResult()

    /**
     * Maps the client's result type onto the SDK's type one to one, keeping the value on success
     * and the exception e on failure.
     */
    private fun <T> AmaliaResult<T>.toSdkResult(): AmaliaSdkResult<T> = when (this) {
        is AmaliaResult.Success -> AmaliaSdkResult.Success(value)
        is AmaliaResult.Failure -> AmaliaSdkResult.Failure(e)
    }

    /**
     * Overload of the earlier getHome. It takes the wall from pageConfig rather than from the
     * constructor, sets the mountpoint header from pageConfig and sends no page size.
     */
    suspend fun getHome(pageConfig: AmaliaVideoPageConfig): AmaliaResult<VideoPageResponse> =
        suspendSafeCallResult {
            client.get<VideoPageResponse>(
                endpoint = getEndpoint(pageConfig) + "/featured",
                configureBuilder = {
                    headers {
                        with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path)
                    }
                },
            )
        }

    /**
     * Asks for a fixed first page of DEFAULT_PAGE_SIZE, which is 15. The caller cannot change the
     * length of this page, only the size of later pages through getNextPage.
     */
    suspend fun getKeywordPage(
        keywordId: String,
        pageConfig: AmaliaVideoPageConfig,
    ): AmaliaResult<VideoPageResponse> =
        suspendSafeCallResult {
            client.get<VideoPageResponse>(
                endpoint = getEndpoint(pageConfig) + "/keywords/$keywordId",
                configureBuilder = {
                    headers {
                        with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path)
                    }
                    urlParameters {
                        with(URL_PARAM_PAGE_SIZE, DEFAULT_PAGE_SIZE)
                    }
                },
            )
        }

    /**
     * Fetches tiles after a first page. nextPath is added to the wall's base path after a slash,
     * so a value that already starts with "/" produces a double slash. offset and pageSize are
     * passed through unchanged.
     */
    suspend fun getNextPage(
        nextPath: String,
        offset: Int,
        pageSize: Int,
        pageConfig: AmaliaVideoPageConfig,
    ): AmaliaResult<List<VideoTileResponse>> =
        suspendSafeCallResult {
            client.get<List<VideoTileResponse>>(
                endpoint = getEndpoint(pageConfig) + "/$nextPath",
                configureBuilder = {
                    headers {
                        with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path)
                    }
                    urlParameters {
                        with(URL_PARAM_PAGE_SIZE, pageSize)
                        with(URL_PARAM_OFFSET, offset)
                    }
                },
            )
        }

    suspend fun getPlaylistPage(
        playlistId: String,
        pageConfig: AmaliaVideoPageConfig,
    ): AmaliaResult<VideoPageResponse> =
        suspendSafeCallResult {
            client.get<VideoPageResponse>(
                endpoint = getEndpoint(pageConfig) + "/playlists/$playlistId",
                configureBuilder = {
                    headers {
                        with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path)
                    }
                    urlParameters {
                        with(URL_PARAM_PAGE_SIZE, DEFAULT_PAGE_SIZE)
                    }
                },
            )
        }

    /**
     * Builds its path through getProductionsEndpoint, so a LIVE wall reaches the v2 prefix and
     * every other wall stays on v1. firstItemPlayed is sent as a URL parameter.
     */
    suspend fun getProduction(
        productionId: String,
        firstItemPlayed: Boolean,
        pageConfig: AmaliaVideoPageConfig,
    ): AmaliaResult<VideoPageResponse> =
        suspendSafeCallResult {
            client.get<VideoPageResponse>(
                endpoint = getProductionsEndpoint(pageConfig) + "/$productionId",
                configureBuilder = {
                    headers {
                        with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path)
                    }
                    urlParameters {
                        with(URL_PARAM_FIRST_ITEM_PLAYED, firstItemPlayed)
                    }
                },
            )
        }

    suspend fun getSegmentPage(
        segmentId: String,
        pageConfig: AmaliaVideoPageConfig,
    ): AmaliaResult<VideoPageResponse> =
        suspendSafeCallResult {
            client.get<VideoPageResponse>(
                endpoint = getEndpoint(pageConfig) + "/segments/$segmentId",
                configureBuilder = {
                    headers {
                        with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path)
                    }
                    urlParameters {
                        with(URL_PARAM_PAGE_SIZE, DEFAULT_PAGE_SIZE)
                    }
                },
            )
        }

    suspend fun getShowPage(
        id: String,
        pageConfig: AmaliaVideoPageConfig,
    ): AmaliaResult<VideoPageResponse> =
        suspendSafeCallResult {
            client.get<VideoPageResponse>(
                endpoint = getEndpoint(pageConfig) + "/shows/$id",
                configureBuilder = {
                    headers {
                        with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path)
                    }
                    urlParameters {
                        with(URL_PARAM_PAGE_SIZE, DEFAULT_PAGE_SIZE)
                    }
                },
            )
        }

    /**
     * Like getHome with a page config, this sends only the mountpoint header and no page size.
     */
    suspend fun getShows(pageConfig: AmaliaVideoPageConfig): AmaliaResult<VideoPageResponse> =
        suspendSafeCallResult {
            client.get<VideoPageResponse>(
                endpoint = getEndpoint(pageConfig) + "/shows",
                configureBuilder = {
                    headers {
                        with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path)
                    }
                },
            )
        }

    /**
     * Reads the wall from pageConfig rather than from the constructor's wallType, so one instance
     * can serve both sets of calls for different walls. Example: a config whose wallType.path is P
     * gives "/widgets/v1/P".
     */
    private fun getEndpoint(pageConfig: AmaliaVideoPageConfig) = "/widgets/v1/${pageConfig.wallType.path}"

    /**
     * Only AmaliaVideoWallType.LIVE switches to the v2 prefix; every other wall type takes the v1
     * branch.
     */
    private fun getProductionsEndpoint(pageConfig: AmaliaVideoPageConfig) =
        if (pageConfig.wallType == AmaliaVideoWallType.LIVE) {
            "/widgets/v2/${pageConfig.wallType.path}/productions"
        } else {
            "/widgets/v1/${pageConfig.wallType.path}/productions"
        }

    companion object {
        /**
         * Header name set by the page-config calls; the constructor-wall calls never add it in
         * this class.
         */
        private const val HEADER_MOUNTPOINT = "x-mychannels-mountpoint"
        private const val URL_PARAM_PAGE_SIZE = "pageSize"
        private const val URL_PARAM_OFFSET = "offset"
        private const val URL_PARAM_FIRST_ITEM_PLAYED = "firstItemPlayed"
        private const val URL_PARAM_INCLUDE_SIDEBAR = "includeSidebar"
        /**
         * Public, unlike the other constants, so code outside the class can read the length the
         * first-page calls request. For example, it can compute the next offset: after one full
         * page, the offset is 15.
         */
        const val DEFAULT_PAGE_SIZE = 15
    }
}
