/*
 * Connects ExploreViewModel, resolved from Koin in the Amalia scope, to the stateless
 * ExplorePageContent and the error snackbar. List state flows in from viewState, and clicks flow
 * out through the callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import org.koin.androidx.compose.koinViewModel

/**
 * Passing a viewModel replaces the Koin lookup.
 */
@Composable
fun ExplorePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    viewModel: ExploreViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
) {
    // The caller's handler runs before tracking, so a throwing handler skips tracking; bundle
    // clicks are passed on untracked.
    ExplorePageContent(
        lists = viewModel.viewState.lists,
        scrollToTop = scrollToTop,
        onBundleClick = onBundleClick,
        onGameClick = { event ->
            onGameClick(event)
            viewModel.trackGameClick(event)
        },
        onNewsItemClick = { event ->
            onNewsItemClick(event)
            viewModel.trackNewsItemClick(event)
        },
    )

    // Retry maps to refresh and consumption to onErrorConsumed; error may be null.
    ErrorSnackbarLauncher(
        e = viewModel.viewState.error,
        onBack = onBack,
        onRetry = viewModel::refresh,
        onConsumed = viewModel::onErrorConsumed,
    )
}
