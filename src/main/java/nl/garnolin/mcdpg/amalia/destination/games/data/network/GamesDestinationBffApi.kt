/*
 * Groups the back end's endpoints by the part of the destination that uses them. Each class wraps
 * an AmaliaHttpClient and maps one suspend function to one relative path. The response type comes
 * from each function's declared return type. All calls return AmaliaResult instead of throwing, so
 * repositories and use cases can map or match on success and failure.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.LogsPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameListItemDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameListsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.NewsItemsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundleDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundlesDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** The endpoints of the games destination's back end (BFF), by the part of the destination that calls them. */
object GamesDestinationBffApi {

    /**
     * Used by the repository that loads the touch points once and keeps them.
     */
    class DynamicTouchPoints(private val client: AmaliaHttpClient) {
        suspend fun getDynamicTouchPoints(): AmaliaResult<DynamicTouchPointsDto> = client.get("dynamic-touchpoints")
    }

    /** The home's lists; recently played games are asked for by their ids, most recent first. */
    internal class Destination(private val client: AmaliaHttpClient) {
        /**
         * Featured and playlists decode into the same GameListsDto shape.
         */
        suspend fun getFeatured(): AmaliaResult<GameListsDto> = client.get("featured")

        suspend fun getPlaylists(): AmaliaResult<GameListsDto> = client.get("playlists")

        /**
         * "bundles" lists the home's short bundles, while "bundles/{id}" below returns one bundle
         * for its own page.
         */
        suspend fun getShortBundles(): AmaliaResult<ShortBundlesDto> = client.get("bundles")

        /**
         * The id is put into the path as it is given.
         */
        suspend fun getBundle(id: String): AmaliaResult<ShortBundleDto> = client.get("bundles/$id")

        suspend fun getNews(): AmaliaResult<NewsItemsDto> = client.get("news")

        /**
         * All ids go in one "ids" query parameter, joined by commas: ["12", "7"] is sent as
         * ids=12,7.
         */
        suspend fun getGames(ids: List<String>): AmaliaResult<List<GameListItemDto>> =
            client.get("games") { urlParameters { "ids" with ids.joinToString(",") } }
    }

    /** A game's details page, by the game's id. */
    class Details(private val client: AmaliaHttpClient) {
        /**
         * The response holds every variant with its publications. The use case then adds the
         * player's stored state to it.
         */
        suspend fun getDetails(gameId: String): AmaliaResult<GameDetailsDto> = client.get("details/$gameId")
    }

    class Logs(private val client: AmaliaHttpClient) {
        /**
         * The body is serialized as a LogsPostDto, holding one map per log line.
         */
        suspend fun postLogs(body: LogsPostDto): AmaliaResult<Unit> = client.post("logs", body)

        suspend fun postImage(body: ImageLogPostDto): AmaliaResult<Unit> = client.post("logs/image", body)
    }

    class Publication(private val client: AmaliaHttpClient) {
        /**
         * Called only on a cache miss in AmaliaGamesPublicationRepository.
         */
        suspend fun getPublication(id: String): AmaliaResult<GamePublicationDto> = client.get("publications/$id")
    }
}
