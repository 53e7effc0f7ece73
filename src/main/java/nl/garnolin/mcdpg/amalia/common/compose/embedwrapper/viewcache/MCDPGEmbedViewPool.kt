package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache

import android.view.View

/**
 * A pool for managing reusable [View] instances, organized by cache key.
 *
 * This class maintains an internal map of cached views associated with unique keys.
 * Views can be "borrowed" for use and later "returned" to the pool for reuse. Once a view is returned,
 * it becomes available again for subsequent borrowing operations.
 *
 * The pool ensures that only available (not currently in use) views are reused.
 */
public class MCDPGEmbedViewPool {

    /**
     * Views stay in their key's list after being returned and entries are never removed, so each
     * list grows to the most views ever borrowed at once for that key.
     */
    private val cache = mutableMapOf<String, List<View>>()
    /**
     * Lock state is shared across all keys; any cached view absent from this set counts as
     * available.
     */
    private val lockedViews = mutableSetOf<View>()

    /**
     * This method retrieves the list of views associated with the specified [key].
     * If no views are found for the key, an empty list is returned.
     *
     * @param key The unique identifier for the cache.
     * @return A list of [View] instances associated with the key, or an empty list if none exist.
     */
    private fun getViews(key: String): List<View> {
        return cache[key] ?: emptyList()
    }

    /**
     * Marks the specified [View] as locked, making it unavailable for reuse.
     *
     * This method adds the provided [view] to the internal set of locked views.
     * Locked views are considered "in use" and cannot be borrowed until they are explicitly
     * unlocked using the [unlock] method.
     *
     * @param view The [View] instance to be locked.
     */
    private fun lock(view: View) {
        lockedViews.add(view)
    }

    /**
     * Unlocks the specified [View], making it available for reuse.
     *
     * This method removes the provided [view] from the internal set of locked views.
     * Once a view is unlocked, it can be borrowed and reused through the [borrowView] method.
     *
     * @param view The [View] instance to unlock.
     */
    private fun unlock(view: View) {
        lockedViews.remove(view)
    }

    /**
     * Borrows a view for the specified [key]. If no available view exists, creates a new one.
     *
     * This method retrieves a view associated with the given [key]. If an available view is found
     * (i.e., not currently in a locked state), it is returned and locked. If no available view exists,
     * a new view is created using the provided [create] function, added to the pool, and locked.
     *
     * @param key The unique identifier used to retrieve or create a view.
     * @param create A factory function that creates and returns a new [View] instance if no available view is found.
     * @return The borrowed or newly created [View] instance.
     */
    public fun borrowView(key: String, create: () -> View): View {
        val views = getViews(key)
        // The first unlocked view in creation order is reused, so earlier views are handed out
        // before later ones.
        val view = views.filter { !lockedViews.contains(it) }.firstOrNull()
        if (view != null) {
            lock(view)
            return view
        }

        val newView = create()
        // A new list is stored rather than mutating the old one; for an unknown key this starts a
        // one-view list.
        cache[key] = views + newView
        lock(newView)

        return newView
    }

    /**
     * Returns the specified [View] back to the pool, making it available for reuse.
     *
     * This method removes the provided [view] from the locked set, marking it as available
     * for future borrowing. The view will not be removed from the internal cache entirely,
     * allowing it to be reused later.
     *
     * @param view The [View] instance to return to the pool.
     */
    public fun returnView(view: View) {
        // Returning a view twice, or one never borrowed, changes nothing, and the view stays in
        // its key's list.
        unlock(view)
    }
}
