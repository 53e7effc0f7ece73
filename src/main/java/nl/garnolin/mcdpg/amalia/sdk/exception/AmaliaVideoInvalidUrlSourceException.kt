/*
 * Fatal video error for an invalid URL source, reported with code -5002.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaVideoInvalidUrlSourceException : AmaliaException(
    exceptionName = "AmaliaVideoInvalidUrlSourceException",
    errorCode = ERROR_CODE_VIDEO_GENERAL_INVALID_URL_SOURCE,
    isFatal = true
)
