/*
 * Describes one recently played row, with name constants shared by the DDL and the DAO. The
 * factory fills in the day id from DayIdProvider and the creation time from the clock whenever the
 * caller leaves them out.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider

/** A publication of a game played on one day. */
internal data class GamePublicationRecentlyPlayedEntity(
    val gameId: String,
    val gameVariantId: String,
    val publicationId: String,
    val dayId: Long,
    val createdAt: Long,
) {
    /**
     * Must match the table name used in GamesDestinationDatabase.onCreate.
     */
    object Table {
        const val name = "GamePublicationRecentlyPlayed"
    }

    /**
     * These names are used both as DDL columns and as ContentValues keys.
     */
    object Col {
        const val gameId = "gameId"
        const val gameVariantId = "gameVariantId"
        const val publicationId = "publicationId"
        const val dayId = "dayId"
        const val createdAt = "createdAt"
    }
}

internal class GamePublicationRecentlyPlayedEntityFactory(private val dayIdProvider: DayIdProvider) {
    /**
     * Kotlin evaluates default arguments on every call, so each call without dayId asks the
     * provider again and reads the clock again.
     */
    fun create(
        gameId: String,
        gameVariantId: String,
        publicationId: String,
        dayId: Long = dayIdProvider.getDayId(),
        createdAt: Long = System.currentTimeMillis(),
    ): GamePublicationRecentlyPlayedEntity = GamePublicationRecentlyPlayedEntity(gameId, gameVariantId, publicationId, dayId, createdAt)
}
