/*
 * Fatal audio error for missing streams, reported with code -15001.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaAudioNoStreamsException : AmaliaException(
    exceptionName = "AmaliaAudioNoStreamsException",
    errorCode = ERROR_CODE_AUDIO_GENERAL_NO_STREAMS,
    isFatal = true
)
