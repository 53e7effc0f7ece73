/*
 * Renders a podcast episode screen from a view model resolved with the episode id, and sends each
 * user action either to a navigation callback from the caller or back into the view model. The
 * view model's state flow is collected as Compose state, so the content recomposes whenever a new
 * value is emitted. Errors go to a snackbar launcher that can retry, navigate up, or report the
 * error as consumed. The private dispatcher keeps the content composable free of navigation and
 * view-model calls.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model comes from the Koin scope returned by AmaliaKoinScopeProvider, with
 * episodeId passed as its creation parameter; callers can pass their own instance instead.
 */
@Composable
internal fun PodcastEpisodePage(
    episodeId: String,
    navigateUp: () -> Unit,
    navigateToSeries: (String) -> Unit,
    onPlayEpisode: (String) -> Unit,
    onShare: (ShareRequest) -> Unit,
    openUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PodcastEpisodePageViewModel =
        koinViewModel<PodcastEpisodePageViewModel>(
            scope = AmaliaKoinScopeProvider.get(),
            parameters = { parametersOf(episodeId) },
        ),
) {
    val routeColors = LocalPodcastDestinationTheme.current.colors
    val state by viewModel.state.collectAsState()
    val toolbarIconRes = viewModel.toolbarIconRes
    val isBookmarkingEnabled = viewModel.isBookmarkingEnabled()
    val isRefreshing = viewModel.isRefreshing

    // Back navigates up, while retry and consumption are handed to the view model.
    ErrorSnackbarLauncher(
        error = viewModel.error,
        onBack = navigateUp,
        onRetry = viewModel::onRetry,
        onConsumed = viewModel::onErrorConsumed,
    )

    // The theme's background colour is added on top of the caller's modifier.
    PodcastEpisodePageContent(
        state = state,
        toolbarIconRes = toolbarIconRes,
        isBookmarkingEnabled = isBookmarkingEnabled,
        isRefreshing = isRefreshing,
        onAction = { action ->
            onAction(
                action = action,
                navigateUp = navigateUp,
                navigateToSeries = navigateToSeries,
                onPlayEpisode = onPlayEpisode,
                episodeId = episodeId,
                onShare = onShare,
                model = viewModel,
                openUrl = openUrl,
            )
        },
        modifier = modifier.background(routeColors.background),
    )
}

private fun onAction(
    action: PodcastEpisodePageAction,
    navigateUp: () -> Unit,
    navigateToSeries: (String) -> Unit,
    onPlayEpisode: (String) -> Unit,
    episodeId: String,
    onShare: (ShareRequest) -> Unit,
    model: PodcastEpisodePageViewModel,
    openUrl: (String) -> Unit,
) {
    // PlayEpisode uses the page's episodeId rather than a value carried by the action;
    // ToggleBookmark and Refresh go to the view model, and every other action goes to a caller
    // callback.
    when (action) {
        is PodcastEpisodePageAction.NavigateUp ->
            navigateUp()

        is PodcastEpisodePageAction.OpenPodcastSeries ->
            navigateToSeries(action.seriesId)

        is PodcastEpisodePageAction.PlayEpisode ->
            onPlayEpisode(episodeId)

        is PodcastEpisodePageAction.Share ->
            onShare(action.request)

        is PodcastEpisodePageAction.ToggleBookmark ->
            model.onToggleBookmark(action.isBookmarked)

        is PodcastEpisodePageAction.OpenUrl ->
            openUrl(action.url)

        is PodcastEpisodePageAction.Refresh ->
            model.refresh()
    }
}
