package tracking

/**
 * Tracking properties kept per player key, plus session properties shared by every player.
 */
open class PropertyStore {
    private val players = mutableMapOf<String, MutableMap<String, Any>>()
    private val session = mutableMapOf<String, Any>()

    /** Session properties first, so a player's own value for the same key wins. */
    @Synchronized
    fun getProperties(playerKey: String): Map<String, Any> = session + players[playerKey].orEmpty()

    @Synchronized
    fun getSessionProperties(): Map<String, Any> = session.toMap()

    @Synchronized
    fun addProperty(playerKey: String, key: String, value: Any) {
        players.getOrPut(playerKey) { mutableMapOf() }[key] = value
    }

    @Synchronized
    fun addSessionProperty(key: String, value: Any) {
        session[key] = value
    }

    @Synchronized
    fun removeSessionProperty(key: String) {
        session.remove(key)
    }

    @Synchronized
    fun cleanup(playerKey: String) {
        players.remove(playerKey)
    }

    @Synchronized
    fun cleanupSession() = session.clear()
}
