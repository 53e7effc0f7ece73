package nl.garnolin.mcdpg.amalia.video.modern.ui.player

/**
 * How a video frame behaves: as part of an overlay, turning to full screen when the device rotates,
 * and what it offers when the video ends.
 */
public data class AmaliaVideoPlayerFrameConfig(
    val isOverlayMode: Boolean = false,
    val rotateToFullscreen: Boolean = true,
    val recommendationsConfig: AmaliaRecommendationsConfig = AmaliaRecommendationsConfig.Disabled,
) {
    val isRecommendationsEnabled: Boolean
        get() = recommendationsConfig is AmaliaRecommendationsConfig.Enabled
}
