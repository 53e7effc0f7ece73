/*
 * Fatal audio error for an invalid URL source, reported with code -15002.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaAudioInvalidUrlSourceException : AmaliaException(
    exceptionName = "AmaliaAudioInvalidUrlSourceException",
    errorCode = ERROR_CODE_AUDIO_GENERAL_INVALID_URL_SOURCE,
    isFatal = true
)
