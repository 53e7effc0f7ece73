package logging

import android.util.Log

/**
 * Log of the banner SDK; debug lines only while logging is switched on.
 */
object Logger {
    private const val TAG = "BannerSDK"

    @Volatile
    var enabled: Boolean = false

    fun setLogging(enabled: Boolean) {
        this.enabled = enabled
    }

    fun log(message: String) {
        if (enabled) Log.d(TAG, message)
    }

    fun warning(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
