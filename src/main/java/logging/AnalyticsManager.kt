package logging

import android.util.Log

/** The analytics' debug log: what the screens report as seen or tracked. */
object AnalyticsManager {
    fun log(message: String) {
        Log.d("AnalyticsManager", message)
    }
}
