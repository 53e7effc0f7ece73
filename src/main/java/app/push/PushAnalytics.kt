/*
 * Forwards a push event name and the payload's analyticsParams to the Tracker imported as
 * Analytics, through a companion function that needs no instance.
 */
package app.push

import android.content.Context
import tracking.Tracker as Analytics
import com.pritefen.deeplink.PushPayload

abstract class PushAnalytics {

    companion object {
        fun trackEvent(context: Context?, eventName: String, payload: PushPayload) {
            Analytics.trackEvent(eventName, payload.analyticsParams)
        }
    }
}
