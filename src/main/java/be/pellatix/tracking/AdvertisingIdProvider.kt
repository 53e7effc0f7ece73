package be.pellatix.tracking

/**
 * Gives the device's advertising id, when the host app has one.
 */
fun interface AdvertisingIdProvider {
    fun advertisingId(): String?
}
