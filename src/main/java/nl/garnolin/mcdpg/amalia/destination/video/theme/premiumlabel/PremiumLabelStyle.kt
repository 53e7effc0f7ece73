/*
 * Pairs the drawable resource ids for the list and inline premium labels.
 */
package nl.garnolin.mcdpg.amalia.destination.video.theme.premiumlabel

public data class PremiumLabelStyle(
    public val premiumLabelListImage: Int,
    public val premiumLabelInlineImage: Int,
)
