/*
 * Wires up the show page. It resolves a ShowPageViewModel created with the show id, plus grid and
 * share helpers from Koin, and hands the results to ShowPageContent. Paged sections flow from the
 * view model into an items provider, and a snackbar launcher reports load errors with retry and
 * back options. Link clicks go to the caller first and are then reported to the view model when
 * they carry item-click data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.show

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.compose.viewmodel.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.action.ToolbarActionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.error.ItemsProviderErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.intent.ShareIntentRouter
import org.koin.androidx.compose.navigation.koinNavViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default arguments look up dependencies in Koin, and the view model gets id as its creation
 * parameter. Passing explicit arguments skips these lookups.
 */
@Composable
public fun ShowPage(
    id: String,
    onLinkClick: (NavLink) -> Unit,
    onBack: () -> Unit,
    viewModel: ShowPageViewModel = koinNavViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(id) },
    ),
    gridTileDimensionCalculator: GridTileDimensionCalculator =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    shareIntentRouter: ShareIntentRouter =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    // Read during composition because the share action runs later in a click handler, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // The error launcher and the content both read this one provider, so a retry reloads the same
    // source that is displayed.
    val itemsProvider = viewModel.showPagingDataFlow.collectAsItemsProvider()

    ItemsProviderErrorSnackbarLauncher(
        itemsProvider = itemsProvider,
        onBack = onBack,
        onRetry = { itemsProvider.retry() },
    )

    // Reads the current screen size category, so the column count is recomputed when that category
    // changes.
    val columnCount = gridTileDimensionCalculator.getColumnCount(screenSize = LocalScreenSizeCategory.current)
    val disclaimerData = viewModel.disclaimerData
    val topNavigationData = viewModel.topNavigationData
    val shareUrl = viewModel.shareUrl
    // Null when the view model has no share URL, and that null is passed on as shareAction.
    // Otherwise a tap first opens sharing for the URL and then notifies the view model.
    val shareActionData =
        shareUrl?.let { url ->
            ToolbarActionData(
                description = provideString(StringKey.ContentDescription.SHARE),
                action = {
                    shareIntentRouter.share(context, url)
                    viewModel.onShareClick()
                },
            )
        }

    ShowPageContent(
        itemsProvider = itemsProvider,
        disclaimerData = disclaimerData,
        showTopNavigationData = topNavigationData,
        gridListColumnCount = columnCount,
        shareAction = shareActionData,
        onLinkClick = { link, itemClick ->
            onLinkClick(link)
            if (itemClick != null) {
                // Only clicks that carry item-click data are reported. Navigation through
                // onLinkClick has already happened, whether or not this runs.
                viewModel.onItemClick(itemClick)
            }
        },
        onBackClick = onBack,
    )
}
