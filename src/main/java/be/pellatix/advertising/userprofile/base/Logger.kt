package be.pellatix.advertising.userprofile.base

import android.util.Log

/**
 * Logger that writes the SDK's messages to logcat under a single tag
 */
public object Logger {

    /**
     * All levels share this tag, so one logcat level setting controls the whole SDK.
     */
    private const val TAG = "AcmeUserProfileSDK"

    /**
     * Logger function for debug messages
     */
    public fun d(message: String, throwable: Throwable? = null): Unit = Unit

    /**
     * Logger function for error messages
     */
    public fun e(message: String, throwable: Throwable? = null) {
        // Only errors and warnings reach logcat, and only when the tag is loggable at that level.
        // The d, i and v functions discard their input.
        if(Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, message, throwable)
        }
    }

    /**
     * Logger function for  warnings
     */
    public fun w(message: String, throwable: Throwable? = null) {
        if(Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, message, throwable)
        }
    }

    /**
     * Logger function for info messages
     */
    public fun i(message: String, throwable: Throwable? = null): Unit = Unit

    /**
     * Logger function for verbose logs
     */
    public fun v(message: String, throwable: Throwable? = null): Unit = Unit
}
