/*
 * Fatal video network failure that shares backend code -1000 with AmaliaVideoApiException.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaVideoNetworkException : AmaliaException(
    exceptionName = "AmaliaVideoNetworkException",
    errorCode = ERROR_CODE_VIDEO_BACKEND,
    isFatal = true
)
