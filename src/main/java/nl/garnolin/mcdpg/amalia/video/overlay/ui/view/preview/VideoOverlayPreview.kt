package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.preview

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
    content: @Composable () -> Unit
) {
    // The preview always enables large thumbnails and sharing, so previews show the UI with both
    // features turned on.
    CompositionLocalProvider(
        LocalVideoOverlayFeatures provides setOf(
            MCDPGVideoOverlayFeature.LargeThumbnails,
            MCDPGVideoOverlayFeature.Share
        )
    ) {
        // Previews follow the system dark setting, with the same red and white accent in both
        // modes.
        val isDark = isSystemInDarkTheme()
        val colors = if (isDark) {
            VideoOverlayColors.dark(
                primary = AmaliaColors.red,
                onPrimary = AmaliaColors.white
            )
        } else {
            VideoOverlayColors.light(
                primary = AmaliaColors.red,
                onPrimary = AmaliaColors.white
            )
        }
        // Roboto is passed as both font families, so primary and secondary text look the same in
        // previews.
        val typography = VideoOverlayTypography.create(FontRoboto.fontFamily, FontRoboto.fontFamily)

        VideoOverlayTheme(colors, typography) {
            content()
        }
    }
}
