package nl.garnolin.mcdpg.amalia.podcast.ui.util

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that, whenever a layout is requested, posts a manual layout pass
 * so that its children are measured and laid out again on the next run of the message queue.
 */
open class RNFriendlyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * True while a posted layout pass is pending, so repeated requests before it runs add no extra
     * post.
     */
    private var requestedLayout = false
    override fun requestLayout() {
        super.requestLayout()
        if (!requestedLayout) {
            requestedLayout = true
            post {
                // Cleared before laying out, so a request raised during this pass posts a new one.
                requestedLayout = false
                layout(left, top, right, bottom)
                onLayout(false, left, top, right, bottom)
            }
        }
    }
}
