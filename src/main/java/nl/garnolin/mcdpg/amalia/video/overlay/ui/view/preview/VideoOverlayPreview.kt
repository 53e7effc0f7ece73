/*
 * Wraps preview content in the overlay's feature set and theme, then hands it a fixed overlay
 * state. Large thumbnails and sharing are enabled, dark or light colors follow the system setting
 * with a red primary on white, Roboto fills both typography fonts, and content receives
 * previewVideoOverlayState, whose player is playing the same "preview" id that its single
 * recommendation carries.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.preview

import nl.garnolin.mcdpg.amalia.video.overlay.data.model.AmaliaRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.VideoOverlayState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrackingParameters
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto
import nl.garnolin.mcdpg.amalia.video.overlay.ui.MCDPGVideoOverlayFeature
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.local.LocalVideoOverlayFeatures
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme.VideoOverlayColors
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme.VideoOverlayTheme
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme.VideoOverlayTypography

@Composable
internal fun VideoOverlayPreview(
    content: @Composable (VideoOverlayState) -> Unit
) {
    // The feature set is provided outside the theme, so any preview sees LargeThumbnails and Share
    // enabled in both dark and light mode.
    CompositionLocalProvider(
        LocalVideoOverlayFeatures provides setOf(
            MCDPGVideoOverlayFeature.LargeThumbnails,
            MCDPGVideoOverlayFeature.Share
        )
    ) {
        val isDark = isSystemInDarkTheme()
        val colors = if (isDark) {
            VideoOverlayColors.dark(
                primary = AmaliaColors.Red,
                onPrimary = AmaliaColors.White
            )
        } else {
            VideoOverlayColors.light(
                primary = AmaliaColors.Red,
                onPrimary = AmaliaColors.White
            )
        }
        // The same Roboto family is passed as both arguments, so previews show no difference
        // between the two fonts.
        val typography = VideoOverlayTypography.create(FontRoboto.fontFamily, FontRoboto.fontFamily)

        VideoOverlayTheme(colors, typography) {
            content(previewVideoOverlayState)
        }
    }
}

/** The video the overlay's previews list. */
internal val previewRecommendation = AmaliaRecommendation("preview", "Preview video", 65_000, null, false, null)

/** The overlay as its previews show it: the preview video playing and listed. */
internal val previewVideoOverlayState = VideoOverlayState(
    playerState = VideoOverlayState.PlayerState.Playing("preview", AmaliaVideoTrackingParameters()),
    recommendationsState = VideoOverlayState.RecommendationsState.ContentState(listOf(previewRecommendation)),
)
