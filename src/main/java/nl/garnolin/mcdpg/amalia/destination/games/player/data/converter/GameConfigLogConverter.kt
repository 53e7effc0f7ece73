package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

/** The game config as the entries of a report's log. */
internal class GameConfigLogConverter {
    fun from(config: AmaliaGameConfig): Map<String, String> = mapOf(
        "session_id" to config.sessionId,
        "game_id" to config.gameId,
        "game_url" to config.meta.url,
        "game_title" to config.meta.title,
        "orientation" to config.orientation.name,
    )
}
