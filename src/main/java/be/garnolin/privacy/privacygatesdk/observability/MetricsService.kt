/*
 * Counts SDK errors per kind in a concurrent map and logs a warning for each, with the exception
 * when one is given.
 */
package be.garnolin.privacy.privacygatesdk.observability

import android.util.Log
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the SDK's errors by kind.
 */
class MetricsService {
    private val counts = ConcurrentHashMap<ErrorMessage, AtomicInteger>()

    fun countError(errorMessage: ErrorMessage, exception: Exception? = null) {
        counts.getOrPut(errorMessage) { AtomicInteger() }.incrementAndGet()
        Log.w("PRIVACY_GATE_SDK", "error ${errorMessage.name} (sdk ${SdkVersion.value})", exception)
    }

    /**
     * A kind never counted reads as 0.
     */
    fun errorCount(errorMessage: ErrorMessage): Int = counts[errorMessage]?.get() ?: 0
}
