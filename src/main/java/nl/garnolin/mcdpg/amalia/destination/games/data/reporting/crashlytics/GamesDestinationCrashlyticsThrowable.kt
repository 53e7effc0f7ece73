package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

/** Wraps a games destination failure, so Crashlytics groups them apart from the app's own. */
internal class GamesDestinationCrashlyticsThrowable(cause: Throwable) : Throwable(cause.message, cause)
