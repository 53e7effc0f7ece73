/*
 * Builds a playlist subtitle as styled text. The non-empty strings are joined in order with a
 * separator taken from resources. An optional premium image is added last, as a span over a single
 * space. The image comes from the caller's override, or from the UI settings when the override is
 * 0.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.podcast.ui.R

class PodcastPlaylistSubtitleProvider(
    private val settings: AmaliaPodcastUiSettings,
    private val context: Context
) {
    private fun createImageCharSequence(@DrawableRes imageRes: Int): CharSequence {
        val imageSpan = createImageSpan(imageRes)
        return SpannableStringBuilder().apply {
            val start = length
            append(' ')
            // The span covers exactly the one appended space, from 0 to 1, so the drawable takes
            // that character's place.
            setSpan(imageSpan, start, length, SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun createImageSpan(@DrawableRes imageRes: Int): ImageSpan {
        return ImageSpan(
            context,
            imageRes,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                ImageSpan.ALIGN_BASELINE
            } else {
                ImageSpan.ALIGN_CENTER
            }
        )
    }

    fun provide(
        preImage: List<String>,
        withPremiumImage: Boolean,
        @DrawableRes inlineImageOverride: Int = 0
    ): CharSequence {
        val drawableRes = inlineImageOverride.takeIf { it != 0 } ?: settings.premiumLabelInlineImage

        val premiumImageCharSequence = if (!withPremiumImage) null else createImageCharSequence(drawableRes)
        // Example: ["Ep 3", "", "12 min"] with the image gives "Ep 3", separator, "12 min",
        // separator, image. The empty string is dropped.
        val filteredCharSequences = preImage.filter(CharSequence::isNotEmpty) +
            listOfNotNull(premiumImageCharSequence)

        return filteredCharSequences.joinTo(
            SpannableStringBuilder(),
            separator = context.getString(R.string.mcdpg_premium_label_separator)
        )
    }
}
