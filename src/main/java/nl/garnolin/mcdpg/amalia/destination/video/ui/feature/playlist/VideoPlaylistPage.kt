/*
 * Builds the playlist screen by resolving a VideoPlaylistPageViewModel from the Koin scope given
 * by AmaliaKoinScopeProvider, passing it the playlist id and page config. The page collects the
 * view model's state and hands it to VideoPlaylistPageContent. Errors go to ErrorSnackbarLauncher,
 * whose retry and consumed callbacks go back to the view model. Link clicks are passed to the
 * caller and, when they carry tracking data, to the view model as well.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Suppress("FunctionNaming")
@Composable
internal fun VideoPlaylistPage(
    playlistId: String,
    pageConfig: AmaliaVideoPageConfig,
    onBackClick: () -> Unit,
    onLinkClick: (link: AmaliaVideoNavLink) -> Unit,
    viewModel: VideoPlaylistPageViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
    ) {
        // parametersOf is positional, so the Koin definition that builds the view model receives
        // the id first and the config second.
        parametersOf(playlistId, pageConfig)
    },
) {
    val colors = LocalAmaliaColors.current
    // Delegating to the collected State makes the page recompose each time the view model emits a
    // new state.
    val state by viewModel.state.collectAsState()

    ErrorSnackbarLauncher(
        e = viewModel.error,
        onBack = onBackClick,
        onRetry = viewModel::onRetry,
        onConsumed = viewModel::onErrorConsumed,
    )

    VideoPlaylistPageContent(
        state = state,
        onBackClick = onBackClick,
        onLinkClick = { link, data ->
            onLinkClick(link)
            data?.let { viewModel.onItemClick(it) }
        },
        onRefresh = viewModel::onRefresh,
        modifier = Modifier.background(
            color = colors.primary,
        ),
    )
}
