package external

import tracker.TrackerProperties

/**
 * The destination overlay's tracking properties, kept as session properties of the native player
 * tracker.
 */
object OverlayTrackingPropertiesSource : TrackerProperties {
    override fun set(key: String, value: Any) = tracking.TrackerProperties.addSessionProperty(key, value)

    override fun remove(key: String) = tracking.TrackerProperties.removeSessionProperty(key)
}
