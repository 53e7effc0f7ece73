package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

/**
 * Represents a recently played game of the legacy storage, whose data is imported
 * into the games destination storage.
 */
data class RecentlyPlayedGameEntity(
    val gameId: String,
    val createdAt: Long,
    val modifiedAt: Long
) {
    /**
     * Compile-time constants, so they can be used in annotation arguments and query strings for
     * the legacy table.
     */
    object Table {
        const val name = "RecentlyPlayedGame"
    }

    object Col {
        const val gameId = "gameId"
        const val createdAt = "createdAt"
        const val modifiedAt = "modifiedAt"
    }
}
