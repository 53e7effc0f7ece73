/*
 * Fatal audio backend error whose code is -11000 minus any backend code given, e.g. 404 gives
 * -11404.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaAudioApiException(backendErrorCode: Int? = null) : AmaliaException(
    exceptionName = "AmaliaAudioApiException",
    errorCode = backendErrorCode?.let(::buildAudioBackendErrorCode) ?: ERROR_CODE_AUDIO_BACKEND,
    isFatal = true
)
