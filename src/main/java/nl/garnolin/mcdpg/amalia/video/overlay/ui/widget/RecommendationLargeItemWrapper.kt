/*
 * Binds one OverlayRecommendation into the large-thumbnail recommendation row. The adapter uses
 * this wrapper in place of RecommendationItemWrapper when large thumbnails are enabled. The
 * binding logic matches the compact wrapper, and only the layout and binding class differ. On each
 * populate, the recommendation's isPlaying flag decides whether the title and thumbnail are
 * dimmed, whether the play icon shows, and whether the label shows the duration or a string looked
 * up by key. contentId returns mcId and contentHash returns the recommendation's hashCode as text.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.widget

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.view.ext.clear
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.common.view.ext.setMaxLinesByHeight
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.video.overlay.R
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.databinding.McdpgVideoOverlayLargeRecommendationItemBinding

class RecommendationLargeItemWrapper(
    private val recommendation: OverlayRecommendation,
    private val onClickListener: () -> Unit
) : BaseItemWrapper<McdpgVideoOverlayLargeRecommendationItemBinding>(
    R.layout.mcdpg_video_overlay_large_recommendation_item,
    1
) {

    /**
     * Resolved from Koin when this wrapper is created; only the label of the playing item reads
     * it.
     */
    private val stringProvider: StringProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()

    override fun contentId(): String {
        return recommendation.mcId
    }

    override fun contentHash(): String {
        return recommendation.hashCode().toString()
    }

    override fun populate(binding: McdpgVideoOverlayLargeRecommendationItemBinding) {
        super.populate(binding)

        // Re-attached on each bind, so a tap on a reused root reaches the callback of the wrapper
        // that bound it last.
        binding.root.setOnClickListener {
            onClickListener()
        }

        binding.title.let { textView ->
            textView.text = recommendation.title
            textView.setMaxLinesByHeight()
            markSelected(textView, recommendation.isPlaying)
        }

        binding.thumbnail.let { imageView ->
            bindImage(imageView, recommendation.thumbnail)
            markSelected(imageView, recommendation.isPlaying)
        }
        binding.playIcon.isVisible = !recommendation.isPlaying
        binding.labelText.text = getDurationText()
    }

    /**
     * A present image is loaded at the thumbnail's last measured width; a null image makes the
     * view call clear instead.
     */
    private fun bindImage(imageView: ImageView, image: Image?) {
        if (image != null) {
            imageView.loadUrl(image.buildUrl(imageView.measuredWidth))
        } else {
            imageView.clear()
        }
    }

    /**
     * Example: a playing item reads the CurrentVideo string, while an item that is not playing
     * shows its duration through toHHmSS.
     */
    private fun getDurationText(): String {
        return if (recommendation.isPlaying) {
            stringProvider.getString(StringKey.Media.Video.CurrentVideo)
        } else {
            recommendation.duration.toHHmSS()
        }
    }

    /**
     * A playing item is dimmed to 0.3 and any other item is set back to 1. Because the value is
     * always written, a recycled view cannot carry over the dimmed state.
     */
    private fun markSelected(view: View, isSelected: Boolean) {
        view.alpha = if (isSelected) ALPHA_SELECTED_STATE else ALPHA_IDLE_STATE
    }

    companion object {
        private const val ALPHA_IDLE_STATE = 1f
        private const val ALPHA_SELECTED_STATE = 0.3f
    }
}
