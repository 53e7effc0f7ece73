/*
 * Fatal video error for an invalid stream, reported with code -5003.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaVideoInvalidProtocolException : AmaliaException(
    exceptionName = "AmaliaVideoInvalidProtocolException",
    errorCode = ERROR_CODE_VIDEO_GENERAL_INVALID_STREAM,
    isFatal = true
)
