/*
 * Lets a caller supply a set of overlay features to descendant composables through a static
 * composition local, which falls back to an empty set when no provider encloses the reader.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.video.overlay.ui.MCDPGVideoOverlayFeature

/**
 * Being static, a changed value recomposes the whole provided subtree instead of tracking
 * individual readers.
 */
internal val LocalVideoOverlayFeatures: ProvidableCompositionLocal<Set<MCDPGVideoOverlayFeature>> = staticCompositionLocalOf { emptySet() }

@Composable
public fun VideoOverlayFeatureProvider(
    featureProvider: () -> Set<MCDPGVideoOverlayFeature>,
    content: @Composable () -> Unit,
) {
    // featureProvider is invoked again on each recomposition of this function.
    CompositionLocalProvider(LocalVideoOverlayFeatures provides featureProvider()) {
        content()
    }
}
