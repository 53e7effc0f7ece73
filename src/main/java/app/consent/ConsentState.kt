package app.consent

/**
 * Starts as consented; ConsentViewModel overwrites it from ConsentManager on creation.
 */
data class ConsentState(
    val hasSocialMediaConsent: Boolean = true // Default is assumed to be true
)
