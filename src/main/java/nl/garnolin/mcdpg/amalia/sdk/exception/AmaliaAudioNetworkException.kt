/*
 * Fatal audio network failure that shares backend code -11000 with AmaliaAudioApiException.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaAudioNetworkException : AmaliaException(
    exceptionName = "AmaliaAudioNetworkException",
    errorCode = ERROR_CODE_AUDIO_BACKEND,
    isFatal = true
)
