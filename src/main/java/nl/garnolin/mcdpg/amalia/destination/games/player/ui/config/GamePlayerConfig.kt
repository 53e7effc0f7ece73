package nl.garnolin.mcdpg.amalia.destination.games.player.ui.config

import java.util.UUID

/**
 * One session of the game player: the publication it plays, with the start parameters its host
 * hands the game.
 */
data class GamePlayerConfig(
    val publicationId: String,
    val startParams: Map<String, String> = emptyMap(),
    val sessionId: String = "amalia-android-${UUID.randomUUID()}",
)
