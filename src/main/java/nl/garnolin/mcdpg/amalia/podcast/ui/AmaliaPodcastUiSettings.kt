package nl.garnolin.mcdpg.amalia.podcast.ui

import androidx.annotation.DrawableRes

/**
 * The podcast embeds' settings: the image shown after a premium episode's subtitle and the
 * features the host turned on.
 */
class AmaliaPodcastUiSettings(
    @DrawableRes val premiumLabelInlineImage: Int,
    val featureProvider: () -> Set<MCDPGPodcastUiFeature>,
)
