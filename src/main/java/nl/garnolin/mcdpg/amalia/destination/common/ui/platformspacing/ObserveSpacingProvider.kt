package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Composable wrapper that observes the given [spacingProvider] and provides the provider's [AmaliaDestinationSpacing].
 */
@Composable
public fun observeSpacingProvider(spacingProvider: MCDPGDestinationSpacingProvider): AmaliaDestinationSpacing {
    // Store the sent spacing in a mutableStateOf to trigger a recompose when it's set.
    val destinationSpacing = remember(spacingProvider) {
        // Keying on the provider re-reads its current spacing when a different provider is passed.
        mutableStateOf(spacingProvider.spacing)
    }

    // Set up the observation of the spacing provider updates.
    // Every time the state object changes, either when the composable is re-created or the
    // observed spacingProvider changes, the previous events subscription will be disposed (by calling
    // onDispose) and a new subscription will be created, by running the effect again.
    DisposableEffect(spacingProvider) {
        // Set the update listener to write the sent value to the state object, triggering a recompose.
        val listener: (AmaliaDestinationSpacing) -> Unit = { destinationSpacing.value = it }
        spacingProvider.updateListener = listener
        // This is called after the listener is set, so spacing assigned during entry reaches the
        // state.
        spacingProvider.onEnterDestination()

        // onDispose will only be invoked when the subscription is disposed.
        onDispose {
            // Cleared only while it is still this one's, so a destination that entered since keeps its own.
            if (spacingProvider.updateListener === listener) spacingProvider.updateListener = null
            spacingProvider.onExitDestination()
        }
    }

    // Reading value here makes the caller recompose on each update.
    return destinationSpacing.value
}
