/*
 * Makes the given colors and typography available to content through LocalVideoOverlayColors and
 * LocalVideoOverlayTypography, so overlay composables read them from the composition instead of
 * taking them as parameters.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
internal fun VideoOverlayTheme(
    colors: VideoOverlayColors,
    typography: VideoOverlayTypography,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalVideoOverlayColors provides colors,
        LocalVideoOverlayTypography provides typography
    ) {
        content()
    }
}
