/*
 * Renders the games home page by handing the caller's navigation callbacks to HomePageContent,
 * with news and feedback actions backed by launchers on the Koin-injected module. News clicks open
 * the event's URL through the module's urlLauncher. Feedback is offered only when a
 * feedbackLauncher exists. The page view is reported through the view model.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

import org.koin.androidx.compose.koinViewModel

/**
 * Composable function representing the home page of the games experience.
 *
 * This composable is responsible for rendering the host screen and managing
 * interactions triggered by the user, such as navigation, feedback, and event tracking.
 */
@Composable
public fun HomePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    model: HomeViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    module: AmaliaDestinationGamesModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // Read during composition because the click lambdas run later, where LocalContext.current
    // cannot be read.
    val context = LocalContext.current
    // With no urlLauncher, the safe call makes news clicks do nothing; with no feedbackLauncher,
    // onFeedbackClick is null.
    HomePageContent(
        scrollToTop = scrollToTop,
        onBack = onBack,
        onBundleClick = onBundleClick,
        onGameClick = onGameClick,
        onNewsItemClick = { clickEvent ->
            module.urlLauncher?.onOpenUrl(context = context, url = clickEvent.url)
        },
        onFeedbackClick = module.feedbackLauncher?.let { launcher ->
            { launcher.launchFeedback(context) }
        },
    )
    // A caller-supplied model receives this view event instead of the Koin-resolved one.
    TrackPage { model.trackHomeViewed() }
}
