package nl.garnolin.mcdpg.amalia.sdk.deviceid

import nl.garnolin.mcdpg.amalia.sdk.cache.Cache

/**
 * Amalia device ID provider
 *
 * @constructor Create new Amalia device ID provider
 */
class AmaliaDeviceIdProvider(
    private val cache: Cache,
    private val deviceIdGenerator: AmaliaDeviceIdGenerator,
) {

    /**
     * Get the Amalia device id
     *
     * @return The Amalia device id
     */
    val deviceId: String by lazy {
        // A missing entry and an empty string are treated the same and both lead to a new id.
        val currentDeviceId = cache.getString(KEY_DEVICE_ID).orEmpty()
        currentDeviceId.ifEmpty {
            val newDeviceId = deviceIdGenerator.generateNewDeviceId()
            // Stored so that later reads of this key return the same id instead of generating
            // another.
            cache.setString(KEY_DEVICE_ID, newDeviceId)
            return@ifEmpty newDeviceId
        }
    }

    private companion object {
        const val KEY_DEVICE_ID = "amalia_uuid"
    }
}
