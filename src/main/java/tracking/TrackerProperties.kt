package tracking

/**
 * Properties the native player tracker sends with each player's events.
 */
object TrackerProperties : PropertyStore() {
    fun setEventLabel(playerKey: String, label: String) = addProperty(playerKey, "eventLabel", label)
}
