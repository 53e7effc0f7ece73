package analytics

import android.content.Context
import km.AnalyticsHelper

/** Analytics events from the native screens, handed on to the app's analytics helper. */
object Analytics {
    fun track(eventName: String, params: Map<String, Any?>) {
        AnalyticsHelper.logEvent(eventName, HashMap(params.filterValues { it != null }.mapValues { it.value!! }))
    }

    fun logEvent(eventName: String, params: Map<String, Any?>) = track(eventName, params)

    fun trackEvent(eventName: String, params: Map<String, Any?>) = track(eventName, params)

    fun trackPageView(params: Map<String, Any?>, context: Context) = track("page_view", params)

    fun trackScreen(params: Map<String, Any?>, context: Context) = trackPageView(params, context)
}
