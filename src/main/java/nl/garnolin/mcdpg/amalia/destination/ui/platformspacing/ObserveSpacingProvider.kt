/*
 * Turns a spacing provider's listener callback into Compose state, holding the listener and the
 * enter and exit hooks for as long as the caller stays in composition, and returns the latest
 * spacing.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.platformspacing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
public fun observeSpacingProvider(spacingProvider: MCDPGDestinationSpacingProvider): AmaliaDestinationSpacing {
    // Seeded with the provider's current spacing so the first composition is right before the
    // listener is attached.
    val destinationSpacing = remember(spacingProvider) { mutableStateOf(spacingProvider.spacing) }

    DisposableEffect(spacingProvider) {
        val listener: (AmaliaDestinationSpacing) -> Unit = {
            destinationSpacing.value = it
        }
        spacingProvider.updateListener = listener
        spacingProvider.onEnterDestination()

        onDispose {
            // Cleared only while it is still this one's, so a destination that entered since keeps its own.
            if (spacingProvider.updateListener === listener) spacingProvider.updateListener = null
            spacingProvider.onExitDestination()
        }
    }

    return destinationSpacing.value
}
