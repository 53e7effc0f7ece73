package properties

import tracking.TrackerProperties

/**
 * Properties sent with every player's tracking events, whichever player is playing.
 */
class GlobalProperties private constructor() {
    fun put(key: String, value: Any) = TrackerProperties.addSessionProperty(key, value)

    companion object {
        val instance = GlobalProperties()
    }
}
