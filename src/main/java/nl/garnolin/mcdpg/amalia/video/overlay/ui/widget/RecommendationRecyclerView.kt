/*
 * Wraps a RecyclerView around an adapter that it creates itself. Each setter passes its value to
 * that adapter. setVideoInfo also scrolls smoothly back to position 0 whenever the video info it
 * receives differs from the info the adapter already holds.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.data.VideoInfo

internal class RecommendationRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The adapter is created and attached only when a setter first touches it, so the view has no
     * adapter until one of these methods is called.
     */
    private val recyclerAdapter by lazy { RecommendationRecyclerAdapter(context, this).also { adapter = it } }

    fun setLargeThumbnails(enabled: Boolean) {
        recyclerAdapter.setLargeThumbnails(enabled)
    }

    fun setLoadingRecommendations(isLoading: Boolean) {
        recyclerAdapter.isLoadingRecommendations = isLoading
    }

    fun setOnRecommendationClickedListener(listener: ((OverlayRecommendation) -> Unit)?) {
        recyclerAdapter.setOnRecommendationClickedListener(listener)
    }

    fun setRecommendations(recommendations: List<OverlayRecommendation>) {
        recyclerAdapter.recommendations = recommendations
    }

    fun setVideoInfo(videoInfo: VideoInfo) {
        // Scroll back to top if the active video has changed.
        val scrollToTop = recyclerAdapter.currentVideoInfo != videoInfo
        recyclerAdapter.currentVideoInfo = videoInfo
        if (scrollToTop) {
            scrollToTop()
        }
    }

    // ***** PRIVATE ***** //
    private fun scrollToTop() {
        smoothScrollToPosition(0)
    }
}
