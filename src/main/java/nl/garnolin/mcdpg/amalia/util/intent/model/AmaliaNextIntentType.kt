package nl.garnolin.mcdpg.amalia.util.intent.model

/**
 * How a queued intent is started.
 */
enum class AmaliaNextIntentType {
    Activity,
    Service,
}
