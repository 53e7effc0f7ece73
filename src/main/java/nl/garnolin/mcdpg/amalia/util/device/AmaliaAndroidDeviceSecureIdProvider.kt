/*
 * Reads the device's ANDROID_ID from secure settings via the context's content resolver.
 */
package nl.garnolin.mcdpg.amalia.util.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Provider for secure device identifier based on Android_id
 */
class AmaliaAndroidDeviceSecureIdProvider(private val context: Context) {

    @SuppressLint("HardwareIds")
    fun getSecureId(): String? {
        // Null is returned when the setting is absent.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
