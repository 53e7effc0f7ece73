package nl.garnolin.mcdpg.amalia.destination.games.data.network

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.LogsPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** The endpoints of the games destination's back end (BFF), by the part of the destination that calls them. */
object GamesDestinationBffApi {

    class DynamicTouchPoints(private val client: AmaliaHttpClient) {
        suspend fun getDynamicTouchPoints(): AmaliaResult<DynamicTouchPointsDto> = client.get("dynamic-touchpoints")
    }

    class Logs(private val client: AmaliaHttpClient) {
        suspend fun postLogs(body: LogsPostDto): AmaliaResult<Unit> = client.post("logs", body)

        suspend fun postImage(body: ImageLogPostDto): AmaliaResult<Unit> = client.post("logs/image", body)
    }

    class Publication(private val client: AmaliaHttpClient) {
        suspend fun getPublication(id: String): AmaliaResult<GamePublicationDto> = client.get("publications/$id")
    }
}
