/*
 * Non-fatal config backend error whose code is -21000 minus any backend code, e.g. 500 gives
 * -21500.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaConfigApiException(backendErrorCode: Int? = null) : AmaliaException(
    exceptionName = "AmaliaConfigApiException",
    errorCode = backendErrorCode?.let(::buildConfigBackendErrorCode) ?: ERROR_CODE_CONFIG_BACKEND,
    isFatal = false
)
