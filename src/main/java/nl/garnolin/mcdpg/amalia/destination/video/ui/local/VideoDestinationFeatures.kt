/*
 * Provides the set of enabled features to content through a static composition local. When no
 * provider is present, the set is empty.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFeature

internal val LocalVideoDestinationFeatures = staticCompositionLocalOf { emptySet<MCDPGVideoDestinationFeature>() }

@Composable
internal fun VideoDestinationFeatureProvider(
    featureProvider: () -> Set<MCDPGVideoDestinationFeature>,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalVideoDestinationFeatures provides featureProvider(),
        content = { content() }
    )
}
