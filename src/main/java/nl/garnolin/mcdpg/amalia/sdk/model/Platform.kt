package nl.garnolin.mcdpg.amalia.sdk.model

/**
 * Basic information on the platform that we're currently running on.
 */
data class Platform(
    val name: String = UNKNOWN,
    val version: String = UNKNOWN,
    @Suppress("unused")
    val code: Int = CODE_UNKOWN,
) {
    /**
     * Defaults for unspecified fields; -1 marks an unknown code.
     */
    companion object {
        private const val UNKNOWN = "UNKNOWN"
        private const val CODE_UNKOWN = -1
    }
}
