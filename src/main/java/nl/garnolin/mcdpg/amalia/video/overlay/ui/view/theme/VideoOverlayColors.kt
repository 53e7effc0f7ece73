/*
 * Holds the nine colors the video overlay draws with and builds its dark and light sets. Each set
 * takes only primary and onPrimary from the caller and fixes the other seven from AmaliaColors.
 * The chosen set reaches composables through LocalVideoOverlayColors, which VideoOverlayTheme
 * provides; reading it where no provider exists fails at once with an error.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal data class VideoOverlayColors(
    val primary: Color,
    val onPrimary: Color,
    val background: Color,
    val onBackground: Color,
    val dragHandle: Color,
    val divider: Color,
    val skeletonBackground: Color,
    val skeletonHighlight: Color,
    val text: Color
) {
    companion object {
        /**
         * In the dark set the skeleton highlight equals the background, and the drag handle is
         * white at half alpha.
         */
        fun dark(primary: Color, onPrimary: Color) =
            VideoOverlayColors(
                primary = primary,
                onPrimary = onPrimary,
                background = AmaliaColors.BlackPearl,
                onBackground = AmaliaColors.White,
                dragHandle = AmaliaColors.White.copy(alpha = 0.5f),
                divider = AmaliaColors.GrayLight,
                skeletonBackground = AmaliaColors.BlackRussian,
                skeletonHighlight = AmaliaColors.BlackPearl,
                text = AmaliaColors.White
            )

        /**
         * The divider is GrayLight in both sets; the other six fixed colors differ from the dark
         * set.
         */
        fun light(primary: Color, onPrimary: Color) =
            VideoOverlayColors(
                primary = primary,
                onPrimary = onPrimary,
                background = AmaliaColors.White,
                onBackground = AmaliaColors.Black,
                dragHandle = AmaliaColors.GrayDark,
                divider = AmaliaColors.GrayLight,
                skeletonBackground = AmaliaColors.WildSand,
                skeletonHighlight = AmaliaColors.White,
                text = AmaliaColors.Nero
            )
    }
}

/**
 * With a static local, changing the provided value recomposes the whole provided subtree rather
 * than tracking individual readers.
 */
internal val LocalVideoOverlayColors =
    staticCompositionLocalOf<VideoOverlayColors> {
        error("LocalVideoOverlayColors not provided")
    }
