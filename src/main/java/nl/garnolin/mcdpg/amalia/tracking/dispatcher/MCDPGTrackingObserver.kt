package nl.garnolin.mcdpg.amalia.tracking.dispatcher

/**
 * Receives the SDK's tracking events, once added to [MCDPGTrackingDispatcher].
 */
fun interface MCDPGTrackingObserver {
    fun onTrackingEvent(event: MCDPGTrackingEvent)
}
