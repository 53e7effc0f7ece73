package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Leaves the SDK's breadcrumbs, keys and caught exceptions in the host's Crashlytics reports; does
 * nothing in a host without Firebase.
 */
class AmaliaCrashlytics(private val crashlytics: () -> FirebaseCrashlytics?) {

    fun log(message: String) {
        crashlytics()?.log(message)
    }

    fun setCustomKey(key: AmaliaCrashlyticsKey, value: String) {
        crashlytics()?.setCustomKey(key.name, value)
    }

    fun setCustomKey(key: AmaliaCrashlyticsKey, value: Boolean) {
        crashlytics()?.setCustomKey(key.name, value)
    }

    fun recordException(throwable: Throwable) {
        crashlytics()?.recordException(throwable)
    }
}

/** The keys the SDK sets on crash reports. */
enum class AmaliaCrashlyticsKey {
    LastPlayedMediaSource,
    IsMediaBrowserInit,
    IsMediaBrowserCreated,
    CarConnectionState,
}
