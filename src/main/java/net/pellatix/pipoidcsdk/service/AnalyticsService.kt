package net.pellatix.pipoidcsdk.service

/**
 * Receives the analytics events of the login page and of the SDK itself.
 */
interface AnalyticsDelegate {
    fun onAnalyticsEvent(events: List<*>)
}

class AnalyticsService(private val analyticsDelegate: AnalyticsDelegate?) {
    fun publishLoginSuccessEvent(clientId: String, loginType: String) =
        publish(mapOf("event" to "login_success", "clientId" to clientId, "sdkLoginType" to loginType))

    fun publishLogoutSuccessEvent(clientId: String) =
        publish(mapOf("event" to "logout_success", "clientId" to clientId))

    private fun publish(event: Map<String, String>) {
        analyticsDelegate?.onAnalyticsEvent(listOf(event))
    }
}
