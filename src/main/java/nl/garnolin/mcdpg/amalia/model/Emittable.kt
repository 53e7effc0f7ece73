package nl.garnolin.mcdpg.amalia.model

/**
 * Something the SDK emits to the host (events, states, errors) as a map of values.
 */
interface Emittable {
    fun toMap(): Map<String, Any?>
}
