/*
 * Declares the composition local that holds the destination's ThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

/**
 * Provided by Theme; reading it outside Theme throws.
 */
val LocalPodcastDestinationTheme: ProvidableCompositionLocal<ThemeData> = staticCompositionLocalOf {
    // Runs only when the local is read with no provider above it. Because the local is static,
    // providing a new value recomposes everything under the provider, not just the readers.
    throw AmaliaIllegalStateException(message = "CompositionLocal LocalPodcastDestinationTheme not present - should be provided by Theme")
}
