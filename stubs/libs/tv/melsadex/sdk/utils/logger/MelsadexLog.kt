// Stand-in for the Melsadex SDK's log (vendor SDK, not served): writes to logcat.
package tv.melsadex.sdk.utils.logger

import android.util.Log

object MelsadexLog {
    fun d(tag: String, message: String) = Log.d(tag, message)

    fun w(tag: String, message: String, e: Throwable) = Log.w(tag, message, e)

    fun e(tag: String, message: String, e: Throwable) = Log.e(tag, message, e)
}
