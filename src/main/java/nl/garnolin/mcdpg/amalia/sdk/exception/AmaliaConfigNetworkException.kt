/*
 * Non-fatal config network failure sharing code -21000 with AmaliaConfigApiException.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaConfigNetworkException : AmaliaException(
    exceptionName = "AmaliaConfigNetworkException",
    errorCode = ERROR_CODE_CONFIG_BACKEND,
    isFatal = false
)
