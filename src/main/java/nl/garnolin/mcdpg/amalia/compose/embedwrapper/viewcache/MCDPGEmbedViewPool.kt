/*
 * Keeps reusable Android views grouped under string keys. borrowView hands out a free view for a
 * key or creates one, and returnView makes it free again.
 */
package nl.garnolin.mcdpg.amalia.compose.embedwrapper.viewcache

import android.view.View

class MCDPGEmbedViewPool {

    private val cache: MutableMap<String, List<View>> = mutableMapOf()
    private val lockedViews: MutableSet<View> = mutableSetOf()

    fun borrowView(key: String, create: () -> View): View {
        val views = getViews(key)

        // A view counts as free under its key only while it is absent from lockedViews, that is,
        // after returnView has been called on it.
        var view = views.filter { it !in lockedViews }.firstOrNull()

        if (view != null) {
            lock(view)
            return view
        }

        view = create()

        // The new view joins its key's list, so a later borrow with that key reuses it instead of
        // calling create.
        cache[key] = views + view
        lock(view)

        return view
    }

    private fun getViews(key: String): List<View> {
        return cache[key] ?: emptyList()
    }

    private fun lock(view: View) {
        lockedViews.add(view)
    }

    private fun unlock(view: View) {
        lockedViews.remove(view)
    }

    fun returnView(view: View) {
        unlock(view)
    }

}
