/*
 * Wraps a RecommendationAdapter that is created on first use. Video info, loading state, click
 * listener and recommendations all pass through to that adapter. The list scrolls back to the top
 * only when the video info actually changes.
 */
package nl.garnolin.mcdpg.overlay.video.ui.widget

import adapter.RecommendationAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import model.Recommendation
import model.VideoInfo

internal class RecommendationRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    // Created on first use and attached as this list's adapter.
    private val adapterLazy = lazy {
        // Assigning the adapter here is a side effect of the first access, so the list has no
        // adapter until one of the methods below is called.
        RecommendationAdapter(context, this).also { adapter = it }
    }

    private val recyclerAdapter by adapterLazy

    fun setVideoInfo(videoInfo: VideoInfo) {
        // The comparison must happen before the update, because afterwards the adapter's info
        // would always equal the new value.
        val changed = recyclerAdapter.currentVideoInfo() != videoInfo
        recyclerAdapter.updateVideoInfo(videoInfo)
        if (changed) {
            scrollToTop()
        }
    }

    private fun scrollToTop() {
        // Position 0 is the first item, so any change in video info brings the list back to its
        // start.
        smoothScrollToPosition(0)
    }

    fun setLoadingRecommendations(loading: Boolean) {
        recyclerAdapter.setLoading(loading)
    }

    fun setOnRecommendationClickedListener(listener: ((Recommendation) -> Unit)?) {
        recyclerAdapter.setOnRecommendationClickedListener(listener)
    }

    fun setRecommendations(recommendations: List<Recommendation>) {
        recyclerAdapter.submitRecommendations(recommendations)
    }
}
