package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors as localAmaliaColors
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Internal Amalia video shows page composable.
 *
 * Displays a page for the shows content.
 *
 * This page can be added to a navigation graph through the [showsPage] extension:
 *
 * ```kotlin
 * NavHost(...) {
 *     navigation(...) {
 *         showsPage(...)
 *     }
 * }
 * ```
 *
 * @param pageConfig The [AmaliaVideoPageConfig] for this page instance.
 * @param onBack The action to perform when the user clicks the back button.
 * @param onLinkClick The action to perform when the user clicks any navigation link.
 * @param model The view model backing this page; by default resolved from the Amalia Koin scope.
 */
@Composable
internal fun VideoShowsPage(
    pageConfig: AmaliaVideoPageConfig,
    onBack: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    model: VideoShowsPageViewModel =
        koinViewModel(
            viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" },
            scope = AmaliaKoinScopeProvider.get(),
            parameters = { parametersOf(pageConfig) },
        ),
) {
    val colors = localAmaliaColors.current
    // Recomposes this page on every new state the model emits.
    val state by model.state.collectAsState()
    // Read straight from the model rather than collected like state, so a change reaches the
    // snackbar only when this page recomposes.
    val error = model.error

    // Retry goes back to the model, and onErrorConsumed clears the handled error so the same error
    // is not shown twice. Exit leaves the page through onBack.
    ErrorSnackbarLauncher(
        e = error,
        onBack = onBack,
        onRetry = model::onRetry,
        onConsumed = model::onErrorConsumed,
    )

    // The outer callback always runs first. The model is told about the click only when the link
    // came from an item, so a null item skips it.
    VideoShowsPageContent(
        state = state,
        onBackClick = onBack,
        onLinkClick = { link, item ->
            onLinkClick(link)
            item?.let { model.onItemClick(it) }
        },
        onRefresh = model::onRefresh,
        modifier = Modifier.background(color = colors.primary),
    )
}
