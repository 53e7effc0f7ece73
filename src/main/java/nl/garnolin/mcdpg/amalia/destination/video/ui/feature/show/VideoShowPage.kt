/*
 * Builds the video show screen. It gets a view model from the current Koin scope, built from the
 * show id and page config, and collects its state into VideoShowPageContent. Errors from the model
 * are shown through ErrorSnackbarLauncher with retry and consume callbacks. User actions come back
 * as VideoShowPageAction values and go to the caller's navigation callbacks, the model, the
 * optional feedback launcher or the share router.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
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
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun VideoShowPage(
    showId: String,
    pageConfig: AmaliaVideoPageConfig,
    onBack: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    onFavouriteShowClick: (Favourite) -> Unit,
    model: VideoShowPageViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // The show id and page config are handed to the view model's Koin definition as
        // parameters, in this order.
        parametersOf(showId, pageConfig)
    },
    module: AmaliaDestinationVideoUiModule = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances").get(),
    router: ShareIntentRouter = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances").get(),
) {
    val context = LocalContext.current
    val colors = LocalAmaliaColors.current
    // The `by` delegate reads the latest value, so each new state from the model recomposes the
    // content.
    val state by model.state.collectAsState()

    // Getting onBack as well as retry lets the error snackbar either leave the page or ask the
    // model to load again.
    ErrorSnackbarLauncher(
        e = model.error,
        onBack = onBack,
        onRetry = model::onRetry,
        onConsumed = model::onErrorConsumed,
    )

    // Method references are passed instead of computed values, so the content asks the model about
    // favourite and subscription status whenever it needs it.
    VideoShowPageContent(
        state = state,
        favouritesParameters = FavouritesParameters(
            isFavouriteShow = model::isFavouriteShow,
            onFavouriteShowClick = onFavouriteShowClick,
            onToggleFavouriteShow = model::onToggleFavouriteShow,
        ),
        pushSubscriptionParameters = PushSubscriptionParameters(
            isSubscribed = model::isSubscribed,
            onSubscribeClick = model::onSubscribeClick,
        ),
        onAction = { action ->
            when (action) {
                is VideoShowPageAction.BackClick -> onBack()
                is VideoShowPageAction.FeedbackClick -> module.feedbackLauncher?.invoke(context)
                is VideoShowPageAction.Refresh -> model.onRefresh()
                is VideoShowPageAction.LinkClick -> {
                    onLinkClick(action.link)
                    // The model is told about the click only when the action carries data; a link
                    // without data only navigates.
                    action.data?.let { model.onItemClick(it) }
                }
                is VideoShowPageAction.ShareClick -> {
                    // The share sheet is opened with the composition's context before the model is
                    // told about the share.
                    router.share(context, action.shareUrl, action.shareTitle)
                    model.onShareClick()
                }
            }
        },
        modifier = Modifier.background(colors.primary),
    )
}
