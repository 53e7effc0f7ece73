/*
 * Fetches a game description from the games back end and returns it as an AmaliaResult rather than
 * throwing. The overlay id picks the request path. A 200 response is parsed into GameData, with
 * its links made absolute. A 404 becomes a not-found exception of the id's kind, and any other
 * status becomes an IOException.
 */
package gameservice

import gamedata.GameData
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId
import org.json.JSONObject

/**
 * Looks up on the games back end at [baseUrl] the game that [id] names: a game by its own id, or
 * the game that a genre opens with.
 */
class GameService(private val id: MCDPGGameOverlayId, private val baseUrl: String) {

    fun fetchGame(): AmaliaResult<GameData> = try {
        // For example, Game("42") gives "games/42" and Genre("7") gives "genres/7/game". The path
        // is appended to baseUrl as is, so baseUrl must end with a slash.
        val path = when (id) {
            is MCDPGGameOverlayId.Game -> "games/${id.id}"
            is MCDPGGameOverlayId.Genre -> "genres/${id.id}/game"
        }
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        try {
        // Reading responseCode is what sends the request and waits for the reply.
        when (connection.responseCode) {
            HttpURLConnection.HTTP_OK -> {
                val game = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                // The back end's links may be relative to its own address.
                fun link(key: String) = game.optString(key).takeIf { it.isNotEmpty() }?.let { URL(URL(baseUrl), it).toString() }
                AmaliaResult.Success(
                    GameData(
                        game.getString("id"), game.optBoolean("isLandscape"), game.optString("title"),
                        link("url").orEmpty(), link("thumbnailUrl").orEmpty(), link("shareUrl").orEmpty(), link("prerollAdUrl"),
                    ),
                )
            }
            // The failure names the missing game or genre by the same id that built the path.
            HttpURLConnection.HTTP_NOT_FOUND -> AmaliaResult.Failure(
                when (id) {
                    is MCDPGGameOverlayId.Game -> AmaliaGameNotFoundException(id.id)
                    is MCDPGGameOverlayId.Genre -> AmaliaGenreNotFoundException(id.id)
                },
            )
            else -> AmaliaResult.Failure(IOException("Games back end answered ${connection.responseCode}"))
        }
        } finally {
            // The error stream is closed only if the server sent one, and the connection is then
            // released on every path out of the inner block.
            connection.errorStream?.close()
            connection.disconnect()
        }
    } catch (e: Exception) {
        // Any exception, such as a malformed URL, unreadable JSON or a response without "id"
        // (getString throws), is returned as a Failure.
        AmaliaResult.Failure(e)
    }
}
