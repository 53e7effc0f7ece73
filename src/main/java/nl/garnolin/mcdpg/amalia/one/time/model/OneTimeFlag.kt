package nl.garnolin.mcdpg.amalia.one.time.model

/**
 * Whether the thing of [key] has been shown.
 */
data class OneTimeFlag(val key: OneTimeKey, val isShown: Boolean)
