package be.pellatix.advertising.banner.tracking

/** Tracking URLs of the init config. */
data class TrackingConfig(val urls: List<String>)

/** An ad event reported to the host app. */
data class TrackingEvent(val name: String, val adId: String? = null)

/**
 * Hands ad events to the host's listener once the config names tracking URLs.
 */
class TrackingEventsManager(private val listener: ((TrackingEvent) -> Unit)?) {
    @Volatile
    var config: TrackingConfig? = null
        private set

    fun init(config: TrackingConfig?) {
        this.config = config
    }

    fun track(event: TrackingEvent) {
        if (config != null) listener?.invoke(event)
    }
}
