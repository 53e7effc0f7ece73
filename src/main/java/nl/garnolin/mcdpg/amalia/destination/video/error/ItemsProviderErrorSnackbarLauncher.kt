/*
 * Shows an error snackbar only while the items provider is in one of its error states, whether the
 * first load or a later "more" load failed. The idle, loading and at-end states show nothing. Back
 * and retry are passed straight through.
 */
package nl.garnolin.mcdpg.amalia.destination.video.error

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData

@Composable
internal fun ItemsProviderErrorSnackbarLauncher(
    itemsProvider: ItemsProvider<ComponentData>,
    onBack: () -> Unit,
    onRetry: () -> Unit
) {
    when (val state = itemsProvider.state) {
        is ItemsProvider.State.ErrorInitial -> {
            ErrorSnackbarLauncher(
                e = state.e,
                onBack = onBack,
                onRetry = onRetry,
                onConsumed = {}
            )
        }

        is ItemsProvider.State.ErrorMore -> {
            ErrorSnackbarLauncher(
                e = state.e,
                onBack = onBack,
                onRetry = onRetry,
                onConsumed = {}
            )
        }

        is ItemsProvider.State.Idle -> {
        }

        is ItemsProvider.State.AtEnd -> {
        }

        is ItemsProvider.State.LoadingInitial -> {
        }

        is ItemsProvider.State.LoadingMore -> {
        }
    }
}
