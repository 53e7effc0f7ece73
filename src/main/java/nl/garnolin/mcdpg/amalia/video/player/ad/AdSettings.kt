package nl.garnolin.mcdpg.amalia.video.player.ad

import kotlinx.serialization.Serializable

/** The brand's settings for video ads, as the ad back end serves them. */
@Serializable
data class AdSettings(
    val vastLoadTimeoutMs: Int = 8000,
    val mediaLoadTimeoutMs: Int = 8000,
    val maxRedirects: Int = 4,
)
