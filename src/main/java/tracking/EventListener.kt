/*
 * A single-method listener and the closed set of ad events it gets, each with a fixed name and an
 * optional ad id.
 */
package tracking

/** Receives the ad slots' tracking events. */
fun interface EventListener {
    fun sendEvent(event: TrackingEvent)
}

sealed class TrackingEvent(val name: String, val adId: String?) {
    sealed class Ad(name: String, adId: String?) : TrackingEvent(name, adId) {
        class Requested(adId: String?) : Ad("requested", adId)
        class Impression(adId: String?) : Ad("impression", adId)
    }
}
