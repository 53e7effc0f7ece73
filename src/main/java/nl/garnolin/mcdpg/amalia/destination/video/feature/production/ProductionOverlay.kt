/*
 * Shows one production in an overlay, using a view model built from the given id, replacing it
 * when the id changes and clearing it when the overlay leaves composition. The view model's
 * sections, media, production data, error and share url feed a skeleton-or-content view, and an
 * error snackbar offers retry or back. Link clicks go through a private helper that either
 * switches to another production or hands the link to the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.action.ToolbarActionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.ProductionIdUrlParser
import nl.garnolin.mcdpg.amalia.destination.video.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.intent.ShareIntentRouter

@Composable
internal fun ProductionOverlay(
    id: String,
    onProductionUpdate: (String) -> Unit,
    onLinkClick: (link: NavLink) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    productionIdUrlParser: ProductionIdUrlParser = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    gridTileDimensionCalculator: GridTileDimensionCalculator = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    shareIntentRouter: ShareIntentRouter = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    viewModelFactory: ProductionOverlayViewModelFactory = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    val context = LocalContext.current
    // Held in state so that assigning a new view model recomposes the overlay; remember has no
    // key, so the factory runs only on first composition, and later swaps happen in the effect
    // below.
    var viewModel by remember {
        mutableStateOf(viewModelFactory(id))
    }
    // Reruns whenever id changes, but keeps the current view model if it already reports that id
    // as current.
    LaunchedEffect(id) {
        if (id != viewModel.currentVideoId) {
            // Cleared before the new one is made: both share the tracking properties provider,
            // whose onCleared would otherwise undo the new view model's onInit.
            viewModel.clear()
            viewModel = viewModelFactory(id)
        }
    }
    // Keyed on Unit, so this runs only when the overlay leaves composition, and it clears
    // whichever view model the state holds at that moment.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.clear()
        }
    }

    ErrorSnackbarLauncher(
        e = viewModel.error,
        onBack = onBack,
        onRetry = viewModel::refresh,
        onConsumed = viewModel::onErrorConsumed,
    )

    ProductionOverlaySkeletonOrContent(
        components = viewModel.sections,
        videoMediaSource = viewModel.videoMediaSource,
        videoProductionData = viewModel.videoProductionData,
        gridListColumnCount = gridTileDimensionCalculator.getColumnCount(LocalScreenSizeCategory.current),
        shareAction = viewModel.shareUrl?.let { shareUrl ->
            ToolbarActionData(
                description = provideString(StringKey.ContentDescription.SHARE),
                action = {
                    shareIntentRouter.share(context, shareUrl)
                    viewModel.onShareClick()
                },
            )
        },
        onLinkClick = { link, itemClickData ->
            onLinkClick(
                link,
                productionIdUrlParser,
                viewModel,
                onProductionUpdate,
                onLinkClick,
                itemClickData,
            )
        },
        onCloseClick = onBack,
        onVideoFirstFrameDisplayed = viewModel::onVideoFirstFrameDisplayed,
        onVideoComplete = viewModel::onVideoComplete,
        setIsVideoMuted = viewModel::setIsVideoMuted,
        modifier = modifier,
    )
}

// Internal links that resolve to a production id switch the overlay; everything else is forwarded.
private fun onLinkClick(
    link: NavLink,
    productionIdUrlParser: ProductionIdUrlParser,
    viewModel: ProductionOverlayViewModel,
    onProductionUpdate: (String) -> Unit,
    onLinkClick: (link: NavLink) -> Unit,
    itemClickData: ItemClickData?,
) {
    // Only internal links are parsed, and a null id from the parser also falls through to
    // forwarding.
    val productionId = when (link) {
        is NavLink.Internal -> productionIdUrlParser.getId(link.link)
        is NavLink.External, is NavLink.PodcastShow, is NavLink.None -> null
    }
    // For example, an internal link parsed to "abc" calls onVideoSelected("abc") and then
    // onProductionUpdate("abc"), and the caller's link handler is not called.
    if (productionId != null) {
        viewModel.onVideoSelected(productionId)
        onProductionUpdate(productionId)
    } else {
        onLinkClick(link)
    }
    // Runs after either branch, so item click data reaches the view model whether the link was
    // switched or forwarded.
    itemClickData?.let { viewModel.onItemClick(data = it) }
}
