package featurestatus

/**
 * Whether a feature is switched off, and why.
 */
data class FeatureStatus(val disabled: Boolean, val reason: String? = null)
