/*
 * Fatal video error for missing streams, reported with code -5001.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaVideoNoStreamsException : AmaliaException(
    exceptionName = "AmaliaVideoNoStreamsException",
    errorCode = ERROR_CODE_VIDEO_GENERAL_NO_STREAMS,
    isFatal = true
)
