package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

/**
 * Base of the video destination's "not found" errors (show, playlist, production, keyword, segment).
 */
sealed class VideoDestinationDataNotFoundException(message: String, cause: Throwable?) : Exception(message, cause)
