package nl.garnolin.mcdpg.amalia.video.modern.ui.theme

import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha50

/**
 * Amalia Video - Video_Video colors
 *
 * @property primary Primary colors.
 * @property background Background colors.
 * @property container Container colors.
 * @property content Content colors.
 * @property overlay Overlay colors.
 * @property liveIndicator Live indicator colors.
 */
public data class VideoColors private constructor(
    val primary: Color,
    val onPrimary: Color,
    val background: Color,
    val container: Color,
    val content: Color,
    val overlay: Color,
    val liveIndicator: Color,
) {
    /**
     * The constructor is private, so create is the only way to build an instance outside this
     * class.
     */
    public companion object {
        public fun create(
            primary: Color,
            onPrimary: Color,
        ): VideoColors {
            // Only primary and onPrimary vary; every other color is fixed. Container and overlay
            // are both black at alpha50.
            return VideoColors(
                primary = primary,
                onPrimary = onPrimary,
                background = AmaliaColors.Black,
                container = AmaliaColors.Black.alpha50,
                content = AmaliaColors.White,
                overlay = AmaliaColors.Black.alpha50,
                liveIndicator = AmaliaColors.Red,
            )
        }
    }
}
