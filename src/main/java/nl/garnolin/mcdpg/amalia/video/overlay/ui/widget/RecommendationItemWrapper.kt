/*
 * Binds one OverlayRecommendation into the compact recommendation row of the overlay's recycler
 * list. RecommendationRecyclerAdapter builds one wrapper per recommendation and passes in a click
 * callback, and populate refills every view from that one object on each bind. The isPlaying flag
 * drives several views together: it dims the title and thumbnail, hides the play icon, and swaps
 * the duration label for a string looked up by key. contentId and contentHash give the base
 * wrapper the recommendation's mcId and its hashCode as text.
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
import nl.garnolin.mcdpg.amalia.video.overlay.databinding.McdpgVideoOverlayRecommendationItemBinding

class RecommendationItemWrapper(
    private val recommendation: OverlayRecommendation,
    private val onClickListener: () -> Unit
) : BaseItemWrapper<McdpgVideoOverlayRecommendationItemBinding>(
    R.layout.mcdpg_video_overlay_recommendation_item,
    1
) {

    /**
     * Fetched from Koin once, when the wrapper is constructed; it is used only for the label of a
     * playing item.
     */
    private val stringProvider: StringProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()

    override fun contentId(): String {
        return recommendation.mcId
    }

    override fun contentHash(): String {
        return recommendation.hashCode().toString()
    }

    override fun populate(binding: McdpgVideoOverlayRecommendationItemBinding) {
        super.populate(binding)

        // The listener is set again on every bind, so the root always calls this wrapper's
        // callback.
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
     * The URL is built for the view's last measured width; when there is no image, clear is called
     * instead of loading.
     */
    private fun bindImage(imageView: ImageView, image: Image?) {
        if (image != null) {
            imageView.loadUrl(image.buildUrl(imageView.measuredWidth))
        } else {
            imageView.clear()
        }
    }

    /**
     * The playing item shows the CurrentVideo string in place of its length. Any other item shows
     * its duration formatted by toHHmSS.
     */
    private fun getDurationText(): String {
        return if (recommendation.isPlaying) {
            stringProvider.getString(StringKey.Media.Video.CurrentVideo)
        } else {
            recommendation.duration.toHHmSS()
        }
    }

    /**
     * A playing item is drawn at 0.3 alpha and every other item at 1, fully opaque. Alpha is
     * written in both cases, so a view reused from a playing row does not stay faded.
     */
    private fun markSelected(view: View, isSelected: Boolean) {
        view.alpha = if (isSelected) ALPHA_SELECTED_STATE else ALPHA_IDLE_STATE
    }

    companion object {
        private const val ALPHA_IDLE_STATE = 1f
        private const val ALPHA_SELECTED_STATE = 0.3f
    }
}
