package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ExplorePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeToolbar

/**
 * A composable function that generates the content for the games home page.
 *
 * This composable includes a toolbar and a main area that displays
 * exploratory content such as news items, bundles, and games. It integrates
 * user interactions such as clicks and feedback and communicates actions
 * to the parent through callbacks.
 *
 * @param scrollToTop Flow emitting events that trigger scrolling to the top of the page.
 * @param onBack Callback invoked when the user initiates a back navigation action.
 * @param onBundleClick Callback invoked when a bundle is clicked, passing the associated event data.
 * @param onGameClick Callback invoked when a game is clicked, passing the associated event data.
 * @param onNewsItemClick Callback invoked when a news item is clicked, passing the associated event data.
 * @param onFeedbackClick Optional callback invoked when the feedback action is clicked.
 */
@Composable
public fun HomePageContent(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
    onFeedbackClick: (() -> Unit)?,
) {
    // The Column gets a bare Modifier because this function takes no modifier parameter, so
    // callers cannot size or style the page from outside.
    Column(modifier = Modifier) {
        // The nullable feedback callback is forwarded as is, so HomeToolbar alone decides what a
        // null callback means for the toolbar.
        HomeToolbar(onFeedbackClick = onFeedbackClick)

        // The scroll flow and all click callbacks pass through unchanged. This composable adds no
        // handling of its own, so event behaviour is defined by the caller and ExplorePage.
        ExplorePage(
            scrollToTop = scrollToTop,
            onBack = onBack,
            onNewsItemClick = onNewsItemClick,
            onBundleClick = onBundleClick,
            onGameClick = onGameClick,
        )
    }
}
