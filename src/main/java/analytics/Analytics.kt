package analytics

import android.content.Context
import km.AnalyticsHelper

/** Analytics events from the native screens, handed on to the app's analytics helper. */
object Analytics {
    fun track(eventName: String, params: Map<String, Any?>) {
        AnalyticsHelper.logEvent(eventName, HashMap(params.filterValues { it != null }.mapValues { it.value!! }))
    }

    /** The map as the analytics take it: its null values dropped; null when nothing is left. */
    fun toTrackingMap(map: Map<String, Any?>): Map<String, Any>? =
        map.filterValues { it != null }.mapValues { it.value!! }.takeIf { it.isNotEmpty() }

    fun logEvent(eventName: String, params: Map<String, Any?>) = track(eventName, params)

    fun trackEvent(eventName: String, params: Map<String, Any?>) = track(eventName, params)

    /** An event that its parameters describe (a tap's type and text). */
    fun trackEvent(params: Map<String, Any?>, context: Context?) = track("event", params)

    fun trackPageView(params: Map<String, Any?>, context: Context) = track("page_view", params)

    fun trackScreen(params: Map<String, Any?>, context: Context) = trackPageView(params, context)
}
