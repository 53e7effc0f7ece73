/*
 * Fatal internal error with code -30000 that wraps the exception that caused it.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaInternalException(val trigger: Exception) : AmaliaException(
    exceptionName = "AmaliaInternalException",
    errorCode = ERROR_CODE_AMALIA_INTERNAL,
    isFatal = true
) {

    /**
     * Adds only the trigger's localized message, not the exception object itself.
     */
    override fun toMap(): HashMap<String, Any?> {
        return super.toMap().apply {
            put("trigger", trigger.localizedMessage)
        }
    }
}
