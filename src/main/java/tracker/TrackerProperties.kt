package tracker

/**
 * Properties that a destination hands to the native player tracker while it is open.
 */
interface TrackerProperties {
    fun set(key: String, value: Any)

    fun remove(key: String)
}
