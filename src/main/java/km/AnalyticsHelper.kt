package km

import android.util.Log

/** Analytics events and user properties sent from the JS app. */
object AnalyticsHelper {
    private val userProperties = HashMap<String, String>()

    fun logEvent(eventName: String, params: HashMap<String, Any>) {
        Log.d("Analytics", "$eventName $params $userProperties")
    }

    fun setUserProperty(key: String, value: String) {
        userProperties[key] = value
    }
}
