/*
 * Holds the two drawable resource ids used to draw a premium label.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme.premiumlabel

import androidx.annotation.DrawableRes

data class PremiumLabelStyle(
    @DrawableRes
    val premiumLabelListImage: Int,
    @DrawableRes
    val premiumLabelInlineImage: Int,
)
