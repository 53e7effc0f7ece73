package nl.garnolin.mcdpg.amalia.destination.video.theme.premiumlabel

import nl.garnolin.mcdpg.amalia.destination.video.R

public object PremiumLabelStyleProvider {

    /**
     * Any parameter left null (the default) falls back to the
     * library's bundled premium label drawable.
     */
    public fun create(
        premiumLabelListImage: Int? = null,
        premiumLabelInlineImage: Int? = null,
    ): PremiumLabelStyle {
        // Each image falls back on its own, so overriding only one keeps the bundled drawable for
        // the other.
        return PremiumLabelStyle(
            premiumLabelListImage = premiumLabelListImage ?: R.drawable.mcdpg_video_destination_list_premium,
            premiumLabelInlineImage = premiumLabelInlineImage ?: R.drawable.mcdpg_video_destination_inline_premium,
        )
    }
}
