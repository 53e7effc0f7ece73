/*
 * Supplies the overlay's recycler list: an optional header for the current video, then either one
 * loading row or one row per recommendation. Setting any of the three public properties rebuilds
 * the whole list through invalidateData, and so does switching the thumbnail size, so the rows
 * always match their latest values. The click listener is stored separately and is only looked up
 * when a row is tapped.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.widget

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.common.view.recycler.BaseRecyclerAdapter
import nl.garnolin.mcdpg.amalia.common.view.recycler.item.LoadingWrapper
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.data.VideoInfo

class RecommendationRecyclerAdapter(
    context: Context,
    recyclerView: RecyclerView
) : BaseRecyclerAdapter(context, recyclerView) {

    var currentVideoInfo: VideoInfo? = null
        set(value) {
            field = value
            invalidateData()
        }
    /**
     * Starts as true, so the loading row shows until the caller sets it to false, even if
     * recommendations were assigned earlier.
     */
    var isLoadingRecommendations: Boolean = true
        set(value) {
            field = value
            invalidateData()
        }
    var recommendations = emptyList<OverlayRecommendation>()
        set(value) {
            field = value
            invalidateData()
        }

    private var recommendationClickListener: ((OverlayRecommendation) -> Unit)? = null
    private var largeThumbnailsEnabled: Boolean = false

    /**
     * Example: with a current video, loading set to false and three recommendations, the list
     * holds four rows with the header first. With loading set to true it holds two rows, whatever
     * the recommendations are.
     */
    override fun invalidateData() {
        val currentVideoList = wrap(currentVideoInfo)
        val recommendationList =
            if (isLoadingRecommendations) listOf(LoadingWrapper()) else wrap(recommendations)
        setData(currentVideoList + recommendationList)
    }

    fun setOnRecommendationClickedListener(listener: ((OverlayRecommendation) -> Unit)?) {
        recommendationClickListener = listener
    }

    /**
     * Rebuilds the list so that every row is created again as either the large or the compact
     * wrapper type.
     */
    fun setLargeThumbnails(enabled: Boolean) {
        largeThumbnailsEnabled = enabled
        invalidateData()
    }

    private fun wrap(videoInfo: VideoInfo?): List<BaseItemWrapper<*>> {
        return if (videoInfo != null) listOf(VideoInfoWrapper(videoInfo)) else emptyList()
    }

    /**
     * Each row's callback reads recommendationClickListener at tap time, so setting or clearing
     * the listener later also applies to rows already built. With no listener, a tap does nothing.
     */
    private fun wrap(recommendations: List<OverlayRecommendation>): List<BaseItemWrapper<*>> {
        return recommendations.map { recommendation ->
            if (largeThumbnailsEnabled) {
                RecommendationLargeItemWrapper(recommendation) {
                    recommendationClickListener?.invoke(recommendation)
                }
            } else {
                RecommendationItemWrapper(recommendation) {
                    recommendationClickListener?.invoke(recommendation)
                }
            }
        }
    }
}
