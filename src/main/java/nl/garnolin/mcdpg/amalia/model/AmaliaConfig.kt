package nl.garnolin.mcdpg.amalia.model

/**
 * The SDK's remote config from /v1/amalia/config: the IAB TCF purposes that must be consented to
 * before an ad tag is requested.
 */
data class AmaliaConfig(val adTagRequiredPurposes: List<String> = emptyList())
