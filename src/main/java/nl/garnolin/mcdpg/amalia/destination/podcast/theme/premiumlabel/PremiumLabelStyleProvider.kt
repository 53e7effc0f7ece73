/*
 * Builds a PremiumLabelStyle, taking each given drawable id when it is non-null and falling back
 * to the module's own list or inline premium drawable otherwise.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme.premiumlabel

import nl.garnolin.mcdpg.amalia.destination.podcast.R

internal object PremiumLabelStyleProvider {
    fun create(listImage: Int? = null, inlineImage: Int? = null): PremiumLabelStyle {
        return PremiumLabelStyle(
            premiumLabelListImage = listImage ?: R.drawable.mcdpg_podcast_destination_list_premium,
            premiumLabelInlineImage = inlineImage ?: R.drawable.mcdpg_podcast_destination_inline_premium
        )
    }
}
