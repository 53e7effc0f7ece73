package nl.garnolin.mcdpg.amalia.client

import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext

/**
 * Wrapper around the internal [AmaliaDeviceIdProvider].
 *
 * @property deviceIdProvider The [AmaliaDeviceIdProvider] itself which the DeviceId will be retrieved from
 */
class MCDPGAmaliaDeviceIdProvider internal constructor(
    private val deviceIdProvider: AmaliaDeviceIdProvider
) {

    /**
     * Gets the DeviceId from [deviceIdProvider]
     */
    val deviceId: String
        get() = deviceIdProvider.deviceId

    /**
     * Companion object as the [MCDPGAmaliaDeviceIdProvider] class is used as a singleton object
     */
    companion object {

        /**
         * Lazily resolved instance of the [MCDPGAmaliaDeviceIdProvider] from Koin
         */
        val instance: MCDPGAmaliaDeviceIdProvider by lazy {
            // Needs Koin started with clientApiModules loaded before first access. The result is
            // cached after the first success, and a failed attempt runs again on the next access.
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MCDPGAmaliaDeviceIdProvider>()
        }
    }
}
