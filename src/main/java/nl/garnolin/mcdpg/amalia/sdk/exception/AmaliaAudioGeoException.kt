/*
 * Fatal audio error carrying the not-allowed code -12000 and no extra data.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaAudioGeoException : AmaliaException(
    exceptionName = "AmaliaAudioGeoException",
    errorCode = ERROR_CODE_AUDIO_NOT_ALLOWED,
    isFatal = true
)
