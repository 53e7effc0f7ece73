/*
 * Exposes the device id from the injected provider to React Native JavaScript as the constant
 * "deviceId" on the module registered as "RNMCDPGClientApiModule".
 */
package nl.garnolin.mcdpg.client.rn

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import nl.garnolin.mcdpg.amalia.client.MCDPGAmaliaDeviceIdProvider

/**
 *
 * React-Native compatibility module for the Amalia Client module
 *
 */
public class MCDPGClientApiModule(
    reactContext: ReactApplicationContext,
    private val deviceIdProvider: MCDPGAmaliaDeviceIdProvider,
) : ReactContextBaseJavaModule(reactContext) {

    public companion object {
        private const val DEVICE_ID = "deviceId"
    }

    /**
     * The provider is read when React Native collects the constants, so JavaScript holds that
     * snapshot and does not see later changes to the id.
     */
    override fun getConstants(): Map<String, Any> {
        return mapOf(DEVICE_ID to getDeviceId())
    }

    private fun getDeviceId(): String {
        return deviceIdProvider.deviceId
    }

    override fun getName(): String {
        return "RNMCDPGClientApiModule"
    }

}
