package refresh

/** Tells whether the content is due for a refresh: 15 minutes after the last refresh. */
class AppRefreshHandler(private val clock: () -> Long = System::currentTimeMillis) {
    private var lastRefresh = clock()

    fun shouldRefresh(): Boolean {
        val now = clock()
        if (now - lastRefresh < 15 * 60_000L) return false
        lastRefresh = now
        return true
    }
}
