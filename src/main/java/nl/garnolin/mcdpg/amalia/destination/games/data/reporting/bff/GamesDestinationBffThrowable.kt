package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

/** A throwable as the back end's log reads it: the class and message of the one it wraps. */
internal class GamesDestinationBffThrowable(cause: Throwable) : Throwable(cause.message, cause) {
    override fun toString(): String = cause.toString()
}
