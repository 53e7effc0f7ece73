/*
 * Deletes stored game player states whose update timestamp falls before a cutoff computed from an
 * age, by default the module's configured cache age.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao

internal class AmaliaClearGamePlayerStateUsecase(
    module: AmaliaDestinationGamesDataModule,
    private val dao: GamePlayerStateDao
) {
    /**
     * Evaluated once at construction, so the default age does not follow later changes to the
     * module value.
     */
    private val defaultDuration = module.progressStateCacheAgeInMillis.toDuration(DurationUnit.MILLISECONDS)

    suspend fun clearOlderThan(duration: Duration = defaultDuration) {
        // For example, at now = 10,000 ms with a 3,000 ms duration, the cutoff is 7,000 and older
        // rows are deleted.
        val timestamp = System.currentTimeMillis() - duration.inWholeMilliseconds

        dao.deleteWhereTimestampUpdatedOlderThan(timestamp)
    }
}
