package tracking

import android.util.Log

/** Sends the app's page views and events to the analytics. */
object Tracker {
    fun trackEvent(name: String, parameters: Map<String, Any?>) {
        Log.d("Tracker", "event $name $parameters")
    }

    fun track(parameters: Map<String, Any?>) = trackPageView(parameters)

    fun trackPageView(parameters: Map<String, Any?>) {
        Log.d("Tracker", "page_view $parameters")
    }
}
