package nl.garnolin.mcdpg.amalia.model

/**
 * An event a player UI reports for analytics, with its properties.
 */
data class AnalyticsEvent(val name: String, val properties: Map<String, Any?> = emptyMap())
