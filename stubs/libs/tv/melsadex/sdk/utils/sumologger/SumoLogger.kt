// Stand-in for the Melsadex SDK's remote log (vendor log service, not served): writes to logcat.
package tv.melsadex.sdk.utils.sumologger

import android.util.Log

class SumoLogger {
    fun e(name: String, message: String, e: Throwable) = Log.e(name, message, e)

    fun i(name: String, message: String) = Log.i(name, message)

    companion object {
        enum class Event {
            AdResponse, AdReady;

            fun eventName(): String = name
        }
    }
}
