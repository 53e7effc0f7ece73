package app.context

/**
 * Delegates to one swappable provider and falls back to an empty map.
 */
object ContextHolder : ContextProvider {
    private var provider: ContextProvider? = null

    fun setContextProvider(contextProvider: ContextProvider) {
        provider = contextProvider
    }

    // Only clears when the given provider is the one currently set.
    fun clearContextProvider(contextProvider: ContextProvider) {
        if (provider == contextProvider) provider = null
    }

    /**
     * Returns an empty map, never null, while no provider is set.
     */
    override fun getContext(): Map<String, Any> = provider?.getContext() ?: emptyMap()
}
