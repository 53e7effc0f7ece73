/*
 * Fatal catch-all error reported with internal code -30000, the same code the dependency and
 * internal errors use.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaGenericException : AmaliaException(
    exceptionName = "AmaliaGenericException",
    errorCode = ERROR_CODE_AMALIA_INTERNAL,
    isFatal = true
)
