package nl.garnolin.mcdpg.amalia.sdk.deviceid

import java.util.UUID

/**
 * Amalia device ID generator
 */

class AmaliaDeviceIdGenerator {

    /**
     * Generates a new device id based on a [UUID]
     *
     * @return The new device id
     */
    fun generateNewDeviceId(): String {
        // Random version 4 UUID in its 36-character hyphenated form, so it is never empty.
        return UUID.randomUUID().toString()
    }
}
