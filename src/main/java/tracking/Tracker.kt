package tracking

import android.content.Context
import android.util.Log

/** Sends the app's page views and events to the analytics. */
object Tracker {
    /** The tracker a screen reports to; there is one for the app. */
    fun create(context: Context): Tracker = this

    fun trackEvent(name: String, parameters: Map<String, Any?>) {
        Log.d("Tracker", "event $name $parameters")
    }

    fun track(parameters: Map<String, Any?>) = trackPageView(parameters)

    fun trackPageView(parameters: Map<String, Any?>) {
        Log.d("Tracker", "page_view $parameters")
    }
}
