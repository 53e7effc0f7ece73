/*
 * Starts a background load of dynamic touch-points: invoke checks the module's preload flag and,
 * only when it is set, launches a coroutine on the given dispatcher that calls the repository and
 * discards the result.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository

/**
 * A usecase that is responsible for preloading dynamic touch-points.
 */
public class DynamicTouchPointsPreloadUsecase(
    private val module: AmaliaDestinationGamesDataModule,
    private val repository: DynamicTouchPointsRepository,
    ioDispatcher: CoroutineDispatcher
) {

    /**
     * CoroutineScope adds its own Job here, and this class never cancels it, so a launched load
     * runs until it completes.
     */
    private val scope: CoroutineScope = CoroutineScope(ioDispatcher)

    /**
     * Preloads all dynamic touch-points.
     */
    public operator fun invoke() {
        if (module.isDynamicTouchPointsPreloaded) {
            scope.launch {
                repository.getDynamicTouchPoints()
            }
        }
    }
}
