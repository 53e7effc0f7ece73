/*
 * Binds the shared status DAO to the GamePublicationResult table, so results get the same upsert
 * and time-filtered find as progress.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationStatusDao

internal class GamePublicationResultDao(database: GamesDestinationDatabase) : GamePublicationStatusDao(database, TABLE) {
    companion object {
        const val TABLE = "GamePublicationResult"
    }
}
