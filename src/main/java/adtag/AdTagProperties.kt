package adtag

/**
 * Key-value pairs that a destination adds to the ad tag of the players it opens.
 */
interface AdTagProperties {
    fun put(key: String, value: Any)

    fun remove(key: String)
}
