/*
 * Shows the production overlay: it gets a link parser, a share router and a view model from Koin,
 * shows error snackbars, and draws ProductionOverlayContent from the model's collected state.
 * Actions from the content go either to view-model calls or to the caller's dismiss callback.
 * Links that parse to a production route stay inside the overlay and change the selected video,
 * while all other links go to onLinkClick.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationLinkParser
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter

/**
 * Default arguments resolve from Koin, and the view model is built in the Amalia scope with
 * productionId and pageConfig as parameters; callers may pass their own instances instead.
 */
@Suppress("LongMethod")
@Composable
internal fun ProductionOverlay(
    productionId: String,
    pageConfig: AmaliaVideoPageConfig,
    onDismissRequest: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    parser: VideoDestinationLinkParser = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    router: ShareIntentRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    model: ProductionOverlayViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(productionId, pageConfig) },
    ),
) {
    val context = LocalContext.current
    val colors = LocalAmaliaColors.current

    // Backing out of an error dismisses the whole overlay, while retry and consumption are handled
    // by the model.
    ErrorSnackbarLauncher(
        e = model.error,
        onBack = onDismissRequest,
        onRetry = model::onRetry,
        onConsumed = model::onErrorConsumed
    )

    // Each new value emitted by the model's state triggers recomposition of the content below.
    val state by model.state.collectAsState()

    ProductionOverlayContent(
        state = state,
        pageConfig = pageConfig,
        favouritesParameters = FavouritesParameters(
            isFavouriteShow = model::isFavouriteShow,
            onFavouriteShowClick = {},
            onToggleFavouriteShow = model::onToggleFavouriteShow
        ),
        pushSubscriptionParameters = PushSubscriptionParameters(
            isSubscribed = model::isSubscribed,
            onSubscribeClick = model::onSubscribeClick
        ),
        onAction = { action ->
            when (action) {
                is ProductionOverlayAction.Close -> onDismissRequest()
                is ProductionOverlayAction.Refresh -> model.onRefresh()
                is ProductionOverlayAction.ShareProduction -> {
                    // The share intent is launched first, then the model is told that a share
                    // happened.
                    router.share(context, action.shareUrl)
                    model.onShareClick()
                }

                is ProductionOverlayAction.VideoCompleted -> model.onVideoComplete()
                is ProductionOverlayAction.VideoStarted -> model.onVideoFirstFrameDisplayed()
            }
        },
        onLinkClick = { link, data ->
            val route = if (link is AmaliaVideoNavLink.Internal) parser.parse(link) else null

            if (route is MCDPGVideoDestinationRoute.ProductionRoute) {
                // An internal link that parses to a ProductionRoute keeps the overlay open and
                // switches to that production. External links, and internal ones that parse to any
                // other route, take the else branch.
                model.onVideoSelected(route.productionId)
            } else {
                // Whichever branch runs, non-null click data is still reported to the model
                // afterwards.
                onLinkClick(link)
            }
            if (data != null) model.onItemClick(data)
        },
        modifier = Modifier.background(colors.primary),
    )
}
