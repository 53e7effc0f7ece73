/*
 * Shows the error snackbar when the items provider failed on its first load or on loading more,
 * passing back and retry straight through.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoComponent

@Composable
internal fun ItemsProviderErrorSnackbarLauncher(itemsProvider: ItemsProvider<AmaliaVideoComponent>, onBack: () -> Unit, onRetry: () -> Unit) {
    // Any other state composes nothing, and the empty consumed callbacks leave the provider's
    // error state as it is.
    when (val state = itemsProvider.state) {
        is ItemsProvider.State.ErrorInitial -> ErrorSnackbarLauncher(state.e, onBack, onRetry) {}
        is ItemsProvider.State.ErrorMore -> ErrorSnackbarLauncher(state.e, onBack, onRetry) {}
        else -> {}
    }
}
