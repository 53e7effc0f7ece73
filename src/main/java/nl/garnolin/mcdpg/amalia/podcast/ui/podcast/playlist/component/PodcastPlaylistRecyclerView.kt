/*
 * Shows a podcast playlist in a list view whose adapter is created and attached on first use, and
 * passes items, description text and scaffold visibility on to that adapter. Passing items hides
 * the scaffold before they are set. When nested scrolling is turned on, a touch listener stops
 * parent views from taking over drag gestures.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.AmaliaPodcastPlaylistItemViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.util.RNFriendlyRecyclerView

internal class PodcastPlaylistRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RNFriendlyRecyclerView(context, attrs, defStyleAttr) {
    /**
     * Built on first access, which is also when it becomes this view's adapter, so none of the
     * setters below needs a separate attach step.
     */
    private val recyclerAdapter: PodcastPlaylistRecyclerAdapter by lazy {
        PodcastPlaylistRecyclerAdapter(context, this).also { setAdapter(it) }
    }

    var isNestedRecyclerViewScrollingEnabled = false
        set(value) {
            // The initial false goes straight to the backing field, so no listener is registered
            // until this setter receives true.
            field = value
            if (value) {
                addOnItemTouchListener(ensureChildScrollableTouchListener)
            } else {
                if (!value) {
                    removeOnItemTouchListener(ensureChildScrollableTouchListener)
                }
            }
        }

    /**
     * Keeps the parent from intercepting move events, so this list keeps handling its own scroll gestures.
     */
    private val ensureChildScrollableTouchListener = object : OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_MOVE) {
                rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false never consumes the event, so normal scrolling and item clicks carry
            // on.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // no op
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            // no op
        }
    }

    fun setPlaylistItems(items: List<AmaliaPodcastPlaylistItemViewModel>) {
        // Turns the scaffold off first, so it is hidden whenever real items arrive.
        setScaffoldVisibility(false)
        recyclerAdapter.setItems(items)
    }

    fun setDescription(description: String) {
        recyclerAdapter.setDescription(description)
    }

    fun setDescriptionVisibility(visible: Boolean) {
        recyclerAdapter.setDescriptionShown(visible)
    }

    fun setScaffoldVisibility(visible: Boolean) {
        recyclerAdapter.setScaffoldShown(visible)
    }
}
