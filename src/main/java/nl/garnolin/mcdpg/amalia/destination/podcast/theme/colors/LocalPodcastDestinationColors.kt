/*
 * Holds the composition local that carries the podcast palette down the Compose tree.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

public val LocalPodcastDestinationColors: ProvidableCompositionLocal<PodcastDestinationColors> =
    compositionLocalOf {
        // There is no default palette, so reading current without a provider above the caller
        // throws this exception.
        throw AmaliaIllegalStateException(
            message = "CompositionLocal PodcastDestinationColors not present - should " +
                "be provided during theme setup",
        )
    }
