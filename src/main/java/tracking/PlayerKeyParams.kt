package tracking

/**
 * Key-value pairs added to each player's ad tag.
 */
object PlayerKeyParams : PropertyStore() {
    fun addSessionObjectProperty(key: String, value: Map<String, Any?>) = addSessionProperty(key, value)
}
