/*
 * Defines the colors for the player's play button, its icon and the seek bar's buffer, progress,
 * thumb and track. The sealed base holds all six as properties, and each subtype fills them from
 * given colors or fixed AmaliaColors values.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.skin

import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * A sealed class that defines the skin for a video player.
 */
public sealed class VideoPlayerSkin(
    public val playButtonColor: Color,
    public val playButtonIconColor: Color,
    public val seekBarBufferColor: Color,
    public val seekBarProgressColor: Color,
    public val seekBarThumbColor: Color,
    public val seekBarTrackColor: Color,
) {
    /**
     * Only two colors vary here: primary fills the button, progress and thumb, and onPrimary the
     * icon, while buffer and track stay translucent white at 0.5 and 0.3 alpha.
     */
    public data class BrandSkin(
        public val primaryColor: Color,
        public val onPrimaryColor: Color,
    ) : VideoPlayerSkin(
        playButtonColor = primaryColor,
        playButtonIconColor = onPrimaryColor,
        seekBarBufferColor = AmaliaColors.White.copy(alpha = 0.5F),
        seekBarProgressColor = primaryColor,
        seekBarThumbColor = primaryColor,
        seekBarTrackColor = AmaliaColors.White.copy(alpha = 0.3F),
    )

    /**
     * A single shared instance with every color fixed: the button is half-transparent black and
     * the icon orange.
     */
    public data object ZiggoSkin : VideoPlayerSkin(
        playButtonColor = AmaliaColors.Black.copy(alpha = 0.5F),
        playButtonIconColor = AmaliaColors.ZiggoOrange,
        seekBarBufferColor = AmaliaColors.White,
        seekBarProgressColor = AmaliaColors.ZiggoOrange,
        seekBarThumbColor = AmaliaColors.ZiggoOrange,
        seekBarTrackColor = AmaliaColors.White.copy(alpha = 0.8F),
    )
}
