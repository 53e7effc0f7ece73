/*
 * Exposes a device identifier to React Native JavaScript as the constant "deviceId" of the native
 * module named "MCDPGCoreModule".
 */
package nl.garnolin.mc.core

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import java.util.UUID
import nl.garnolin.mcdpg.amalia.util.device.AmaliaAndroidDeviceSecureIdProvider

class MCCoreModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "MCDPGCoreModule"
    }

    override fun getConstants(): MutableMap<String, Any> {
        val constants = mutableMapOf<String, Any>()
        constants["deviceId"] = deviceId
        return constants
    }

    val deviceId: String
        get() {
            val secureIdProvider = AmaliaAndroidDeviceSecureIdProvider(reactContext)
            // If the secure id provider returns null, a random UUID is used instead, so every read
            // in that case yields a different id.
            return secureIdProvider.getSecureId() ?: UUID.randomUUID().toString()
        }
}
