/*
 * Fatal internal error with code -30000 that also carries a free-text message.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaDependencyException(val msg: String) : AmaliaException(
    exceptionName = "AmaliaDependencyException",
    errorCode = ERROR_CODE_AMALIA_INTERNAL,
    isFatal = true
) {

    /**
     * Adds the message under key msg to the base map of errorcode and isFatal.
     */
    override fun toMap(): HashMap<String, Any?> {
        return super.toMap().apply {
            put("msg", msg)
        }
    }
}
