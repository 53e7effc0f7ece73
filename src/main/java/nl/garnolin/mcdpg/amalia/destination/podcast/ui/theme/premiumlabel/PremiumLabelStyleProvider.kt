/*
 * Builds the premium label style used as the composition local's default, falling back to the
 * module's inline premium drawable when no image resource id is passed.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

internal object PremiumLabelStyleProvider {

    @Stable
    fun create(
        @DrawableRes premiumLabelImage: Int? = null,
    ) = PremiumLabelStyle(
        premiumLabelImage = premiumLabelImage
            ?: R.drawable.mcdpg_podcast_destination_inline_premium,
    )
}
