package tracker

/**
 * Properties that a destination hands to the native player tracker while it is open.
 */
interface TrackerProperties {
    fun set(key: String, value: Any)

    fun remove(key: String)

    /** A property of one player's events only, kept under that player's key. */
    fun setPlayerProperty(playerKey: String, key: String, value: Any) = tracking.TrackerProperties.addProperty(playerKey, key, value)
}
