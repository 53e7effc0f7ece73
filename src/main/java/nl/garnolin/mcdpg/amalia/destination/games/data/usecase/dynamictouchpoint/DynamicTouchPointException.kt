/*
 * Gives the two reasons a touch point position shows nothing. Because the class is sealed, a when
 * over these cases can be exhaustive.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition

/** Why a position shows no touch point. */
public sealed class DynamicTouchPointException(message: String, cause: Throwable? = null) : Exception(message, cause) {
    /**
     * The message names the position's value, so logs show which position was empty.
     */
    public class NotFound(position: DynamicTouchPointPosition) : DynamicTouchPointException("No touch point at ${position.value}")

    /**
     * Keeps the load's original failure as the cause.
     */
    public class LoadFailure(cause: Throwable) : DynamicTouchPointException("Touch points failed to load", cause)
}
