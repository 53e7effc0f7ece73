/*
 * Fatal video backend error whose code is -1000 minus any backend code given, e.g. 404 gives
 * -1404.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaVideoApiException(backendErrorCode: Int? = null) : AmaliaException(
    exceptionName = "AmaliaVideoApiException",
    errorCode = backendErrorCode?.let(::buildVideoBackendErrorCode) ?: ERROR_CODE_VIDEO_BACKEND,
    isFatal = true
)
