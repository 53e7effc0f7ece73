package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * A usecase for retrieving a [DynamicTouchPoint] instance for a given [position].
 */
public class AmaliaGetDynamicTouchPointByPositionUsecase internal constructor(
    private val repository: DynamicTouchPointsRepository,
    private val reporting: AmaliaGamesDestinationReporting
) {

    /**
     * Both a missing position and a load failure end here. They are reported, then turned into
     * DynamicTouchPoint.Empty, so callers never see an exception or null.
     */
    private suspend fun getExceptionTouchPoint(exception: DynamicTouchPointException): DynamicTouchPoint {
        reporting.reportException(exception)
        return DynamicTouchPoint.Empty
    }

    /**
     * Returns the instance of a [DynamicTouchPoint] type for a given [position].
     *
     * @param position The position for which to retrieve a [DynamicTouchPoint].
     * @return The [DynamicTouchPoint] type for the given [position].
     *
     */
    public suspend operator fun invoke(position: DynamicTouchPointPosition): DynamicTouchPoint =
        when (val result = repository.getDynamicTouchPoints()) {
            is AmaliaResult.Success -> {
                // A successful load that has no entry for this position still counts as an error
                // and is reported as NotFound.
                result.value.touchPoints[position]
                    ?: getExceptionTouchPoint(DynamicTouchPointException.NotFound(position))
            }

            is AmaliaResult.Failure ->
                getExceptionTouchPoint(DynamicTouchPointException.LoadFailure(result.e))
        }
}
