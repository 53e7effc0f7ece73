/*
 * Fatal video error carrying the not-allowed code -2000 and no extra data.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaVideoGeoException : AmaliaException(
    exceptionName = "AmaliaVideoGeoException",
    errorCode = ERROR_CODE_VIDEO_NOT_ALLOWED,
    isFatal = true
)
