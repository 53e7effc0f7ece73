/*
 * Composes the video home page by resolving the UI module and a scoped view model built from the
 * page config, collecting the view model's state and handing it to VideoHomePageContent with
 * callbacks. Favourite and push-subscription checks and toggles are bundled into parameter objects
 * that call straight into the view model. User actions arrive as VideoHomePageAction values and
 * either go to the view model or are passed up through onBack and onLinkClick. Errors exposed by
 * the view model go to ErrorSnackbarLauncher together with its retry and consume handlers.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun VideoHomePage(
    pageConfig: AmaliaVideoPageConfig,
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    onFavouriteShowClick: (Favourite) -> Unit,
    module: AmaliaDestinationVideoUiModule = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get(),
    model: VideoHomePageViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // The page config reaches the view model's factory as a Koin parameter, so the view model
        // loads the page this config names.
        parametersOf(pageConfig)
    },
) {
    val context = LocalContext.current
    val colors = LocalAmaliaColors.current
    // Collecting here makes every new state recompose the page with the latest value.
    val state = model.state.collectAsState()
    val favouritesParameters = FavouritesParameters(
        { model.isFavouriteShow(it) },
        onFavouriteShowClick,
        { favourite, show ->
            model.onToggleFavouriteShow(favourite, show)
        }
    )
    val pushParameters = PushSubscriptionParameters(
        { model.isSubscribed(it) },
        { channel, subscribed ->
            model.onSubscribeClick(channel, subscribed)
        }
    )
    ErrorSnackbarLauncher(
        model.error,
        onBack,
        model::onRetry,
        model::onErrorConsumed
    )
    // Navigation actions are forwarded to the caller, and refresh and dialog actions are handled
    // by the view model.
    val onAction: (VideoHomePageAction) -> Unit = { action ->
        when (action) {
            // bubble up navigation events from this feature up to the parent level
            is VideoHomePageAction.BackClick -> onBack()
            is VideoHomePageAction.LinkClick -> onLinkClick(action.link)
            is VideoHomePageAction.DismissFeedbackDialog -> model.onDismissFeedbackDialog()
            is VideoHomePageAction.PullRefresh -> model.onRefresh()
            is VideoHomePageAction.FeedbackClick -> {
                // The dialog is dismissed first, so it closes even when no feedback launcher is
                // set.
                model.onDismissFeedbackDialog()
                // When feedbackLauncher is null, the safe call skips it and nothing is launched.
                module.feedbackLauncher?.invoke(context)
            }
        }
    }
    // The theme's primary color is applied as the page background through the modifier passed to
    // the content.
    val background = Modifier.background(colors.primary)
    VideoHomePageContent(
        state.value,
        favouritesParameters,
        pushParameters,
        onAction,
        scrollToTop,
        background
    )
}
