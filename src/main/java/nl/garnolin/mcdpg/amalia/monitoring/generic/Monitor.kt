package nl.garnolin.mcdpg.amalia.monitoring.generic

/**
 * Monitors the SDK: sessions, breadcrumbs, timed measurements, tags and exceptions.
 */
interface Monitor {
    fun startSession()
    fun addBreadcrumb(message: String, category: String? = null)
    fun startMeasurement(key: String, transactionName: String, task: String = transactionName)
    fun endMeasurement(key: String, transactionName: String, eventStatus: EventStatus? = null, throwable: Throwable? = null)
    fun setTag(key: String, value: String)
    fun addOthers(category: String, map: Map<String, Any>)

    /** Adds a map whose values may be missing; the missing ones are left out. */
    fun addOthers(category: String, map: HashMap<String, Any?>) =
        addOthers(category, map.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
    fun sendException(throwable: Throwable)
    fun toMap(): Map<String, Any>
}
