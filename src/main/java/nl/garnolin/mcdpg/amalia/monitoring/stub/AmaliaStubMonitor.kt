/*
 * Monitor that does no real monitoring: its callbacks pass an event name and string values to log,
 * which prints only when ENABLE_DEBUG_LOGS is true, and toMap returns an empty map.
 */
package nl.garnolin.mcdpg.amalia.monitoring.stub

import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

class AmaliaStubMonitor : Monitor {

    override fun startSession() {
        log("startSession")
    }

    override fun addBreadcrumb(message: String, category: String?) {
        // A null category is logged as an empty string.
        log("addBreadcrumb", mapOf("message" to message, "category" to category.orEmpty()))
    }

    override fun startMeasurement(key: String, transaction: String, task: String) {
        log("startMeasurement", mapOf("key" to key, "transaction" to transaction, "task" to task))
    }

    override fun endMeasurement(key: String, transaction: String, status: EventStatus?, e: Throwable?) {
        // A null status is logged as an empty string, but a null throwable becomes the text "null"
        // through toString.
        log("startMeasurement", mapOf("key" to key, "transaction" to transaction, "status" to status?.toString().orEmpty(), "throwable" to e.toString()))
    }

    override fun setTag(key: String, value: String) {
        log("setTag", mapOf("key" to key, "value" to value))
    }

    override fun addOthers(category: String, map: Map<String, Any>) {
        log("addOthers", mapOf("map" to map.toString()))
    }

    override fun sendException(throwable: Throwable) {
        log("sendException", mapOf("throwable" to throwable.toString()))
    }

    override fun toMap(): Map<String, Any> {
        log("toMap")
        return emptyMap()
    }

    /**
     * Both branches give Unit, so callers get nothing back whether or not it prints.
     */
    private fun log(event: String, map: Map<String, String> = emptyMap()) = if (ENABLE_DEBUG_LOGS) println("Amalia Stub Monitor Event: { $event }, map: $map") else Unit

    companion object {
        /**
         * Being a false constant, this keeps every log call silent.
         */
        private const val ENABLE_DEBUG_LOGS = false
    }
}
