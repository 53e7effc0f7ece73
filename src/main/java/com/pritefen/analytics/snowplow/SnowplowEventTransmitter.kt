package com.pritefen.analytics.snowplow

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import tracking.SnowplowTracker

/**
 * Custom function call tag for Google Tag Manager; forwards the event data to the Snowplow tracker.
 */
@Keep
class SnowplowEventTransmitter : CustomTagProvider{
    /**
     * Passes the tag's parameter map to the tracker unchanged, without filtering or copying it
     * here.
     */
    override fun execute(map: MutableMap<String, Any>) = SnowplowTracker.track(map)
}
