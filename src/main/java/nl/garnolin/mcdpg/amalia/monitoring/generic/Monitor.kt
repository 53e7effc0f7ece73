package nl.garnolin.mcdpg.amalia.monitoring.generic

/**
 * Monitors the SDK: sessions, breadcrumbs, timed measurements, tags and exceptions.
 */
interface Monitor {
    fun startSession()
    fun addBreadcrumb(message: String, category: String? = null)
    fun startMeasurement(key: String, transaction: String, task: String)
    fun endMeasurement(key: String, transaction: String, eventStatus: EventStatus? = null, e: Throwable? = null)
    fun setTag(key: String, value: String)
    fun addOthers(category: String, map: Map<String, Any>)
    fun sendException(throwable: Throwable)
    fun toMap(): Map<String, Any>
}
