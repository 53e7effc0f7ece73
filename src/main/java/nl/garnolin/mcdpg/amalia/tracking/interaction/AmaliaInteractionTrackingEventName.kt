package nl.garnolin.mcdpg.amalia.tracking.interaction

/** The name a user interaction is tracked under. */
@JvmInline
value class AmaliaInteractionTrackingEventName(val value: String)
