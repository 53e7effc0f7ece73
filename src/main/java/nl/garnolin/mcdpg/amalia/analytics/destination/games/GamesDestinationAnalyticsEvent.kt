package nl.garnolin.mcdpg.amalia.analytics.destination.games

/** One analytics event of the games destination: its name and its parameters. */
class GamesDestinationAnalyticsEvent(val eventName: String, val parameters: GamesDestinationAnalyticsEventParams)

/** The parameters of a games event, in the order they were put. */
class GamesDestinationAnalyticsEventParams {
    private val values = LinkedHashMap<String, Any>()

    fun putAll(parameters: Map<String, Any>) = values.putAll(parameters)

    fun putString(key: String, value: String) = values.put(key, value)

    fun putBoolean(key: String, value: Boolean) = values.put(key, value)

    fun toMutableStringMap(): MutableMap<String, String> = values.mapValuesTo(LinkedHashMap()) { it.value.toString() }
}

/** The game a teaser click opened and its 1-based position in its list. */
class GamesDestinationTeaserClickProps(val position: Int, val gameId: String) {
    fun toParameters(): Map<String, Any> = mapOf("position" to position, "game_id" to gameId)
}

/**
 * The properties the host adds to every games event; it sets their source, as for the audio
 * destination, and each event asks it again.
 */
class GamesDestinationDefaultPropertiesProvider(private val source: () -> Map<String, Any> = { emptyMap() }) {
    fun provide(): GamesDestinationDefaultProperties = GamesDestinationDefaultProperties(source())
}

class GamesDestinationDefaultProperties(private val properties: Map<String, Any>) {
    fun toParameters(): Map<String, Any> = properties
}
