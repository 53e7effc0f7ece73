package nl.garnolin.mcdpg.amalia.tracking.dispatcher

/**
 * A tracking event the SDK hands to the host's [MCDPGTrackingObserver]s.
 */
data class MCDPGTrackingEvent(
    val name: String,
    val type: String,
    val origin: String,
    val parameters: Map<String, Any?>,
)
