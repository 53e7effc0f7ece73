package analytics

import km.AnalyticsHelper

/** Analytics events from the native screens, handed on to the app's analytics helper. */
object Analytics {
    fun track(eventName: String, params: Map<String, Any?>) {
        AnalyticsHelper.logEvent(eventName, HashMap(params.filterValues { it != null }.mapValues { it.value!! }))
    }
}
