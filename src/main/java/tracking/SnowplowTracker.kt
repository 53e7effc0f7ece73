package tracking

import android.os.Bundle
import be.pellatix.tracking.config.InitConfigHandler

/**
 * Sends an event to Snowplow through the tracking SDK; nothing is sent before the SDK is set up.
 */
object SnowplowTracker {
    fun track(event: Map<String, Any?>) {
        InitConfigHandler.INSTANCE?.trackingSDK?.track(event)
    }

    fun trackEvent(bundle: Bundle) = track(bundle.keySet().associateWith { bundle.get(it) })
}
