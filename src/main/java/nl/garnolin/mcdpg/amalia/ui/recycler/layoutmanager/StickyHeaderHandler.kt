package nl.garnolin.mcdpg.amalia.ui.recycler.layoutmanager

/**
 * Hands a sticky layout manager the adapter's current items.
 */
fun interface StickyHeaderHandler {
    fun getAdapterData(): List<*>
}
