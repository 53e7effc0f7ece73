package net.pellatix.pipoidcsdk.repository

/**
 * After a failed refresh, the next attempts wait longer each time (5 s doubling, at most 5 min).
 */
internal class RefreshBackoffManager(private val clock: () -> Long = System::currentTimeMillis) {
    private var failures = 0
    private var blockedUntil = 0L

    fun isRefreshAllowed(): Boolean = clock() >= blockedUntil

    fun onFailure() {
        failures++
        blockedUntil = clock() + minOf(5_000L shl (failures - 1).coerceAtMost(6), 300_000L)
    }

    fun onSuccess() {
        failures = 0
        blockedUntil = 0
    }
}
