/*
 * Supplies the video destination palette to composables through a CompositionLocal that has no
 * usable default, so the theme must provide one first.
 */
package nl.garnolin.mcdpg.amalia.destination.video.theme.colors

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

internal val LocalVideoDestinationColors: ProvidableCompositionLocal<nl.garnolin.mcdpg.amalia.destination.video.theme.colors.VideoDestinationColors> =
    staticCompositionLocalOf {
        // Reading the local with no provider above lands here and fails at once instead of
        // silently using some palette.
        throw AmaliaIllegalStateException("CompositionLocal VideoDestinationColors not present - should be provided during theme setup")
    }
