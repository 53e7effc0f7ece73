package nl.garnolin.mcdpg.amalia.destination.video.theme.typography

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

/**
 * Composition local used to provide the app's [VideoDestinationTypography] to the Compose hierarchy.
 *
 * Usage:
 * ```
 * val typography = LocalVideoDestinationTypography.current
 * Text("Hello World", style = typography.heroTitle)
 * ```
 */

internal val LocalVideoDestinationTypography = staticCompositionLocalOf<VideoDestinationTypography> {
    // There is no default; the value must be provided during theme setup.
    throw AmaliaIllegalStateException("CompositionLocal VideoDestinationTypography not present - should be provided during theme setup")
}
