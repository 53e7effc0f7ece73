package be.pellatix.advertising.banner.performance

/** A step of the SDK's start, with when it happened. */
sealed class PerformanceEvent(val name: String, val time: Long = System.currentTimeMillis()) {
    class Start : PerformanceEvent("start")
    class Init : PerformanceEvent("init")
    class HeaderBiddingWarmUpInit : PerformanceEvent("header-bidding-warm-up")
    class HeaderBiddingWarmUpInitEnd : PerformanceEvent("header-bidding-warm-up-end")
    class InitEnd : PerformanceEvent("init-end")
    class MainLayerEnd : PerformanceEvent("main-layer-end")
}

/**
 * Steps logged before [init] are held; init(true) hands them and all later ones to the listener,
 * anything else drops them.
 */
class PerformanceTracker(private val listener: ((PerformanceEvent) -> Unit)?) {
    private var enabled: Boolean? = null
    private val held = mutableListOf<PerformanceEvent>()

    @Synchronized
    fun init(enabled: Boolean?) {
        this.enabled = enabled == true
        if (enabled == true) held.forEach { listener?.invoke(it) }
        held.clear()
    }

    @Synchronized
    fun log(event: PerformanceEvent) {
        when (enabled) {
            null -> held += event
            true -> listener?.invoke(event)
            false -> Unit
        }
    }
}
