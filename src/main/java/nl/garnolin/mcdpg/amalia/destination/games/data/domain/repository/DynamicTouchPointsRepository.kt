package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.applyOnSuccess

/**
 * The touch points of the back end, loaded once and kept, so a preload serves the screens that
 * show them later; a failed load is tried again on the next call.
 */
public class DynamicTouchPointsRepository internal constructor(
    private val api: GamesDestinationBffApi.DynamicTouchPoints,
    private val converter: DynamicTouchPointsConverter,
) {
    private val mutex = Mutex()
    private var touchPoints: DynamicTouchPoints? = null

    public suspend fun getDynamicTouchPoints(): AmaliaResult<DynamicTouchPoints> = mutex.withLock {
        touchPoints?.let { AmaliaResult.Success(it) }
            ?: api.getDynamicTouchPoints().map(converter::from).applyOnSuccess { touchPoints = it }
    }
}
