/*
 * Fatal audio error for an invalid stream, reported with code -15003.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaAudioInvalidProtocolException : AmaliaException(
    exceptionName = "AmaliaAudioInvalidProtocolException",
    errorCode = ERROR_CODE_AUDIO_GENERAL_INVALID_STREAM,
    isFatal = true
)
