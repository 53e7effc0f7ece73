/*
 * Declares the composition local for overlay typography; it has no default, so reading it without
 * a provider above in the tree throws IllegalStateException.
 */
@file:JvmName("VideoOverlayTypographyKt")

package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalVideoOverlayTypography: ProvidableCompositionLocal<VideoOverlayTypography> = staticCompositionLocalOf {
    throw IllegalStateException("VideoOverlayTypography is not provided")
}
