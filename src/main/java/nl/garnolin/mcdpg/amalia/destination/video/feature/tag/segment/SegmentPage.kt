/*
 * Shows one segment's page by collecting the view model's paged sections into an items provider
 * and passing it to TagPageContent. The view model also supplies the disclaimer and top navigation
 * state that it pulls out of those pages. Load errors from the provider raise a snackbar that
 * offers going back or retrying. Item clicks always pass the link to the caller, and they report
 * to the view model for tracking only when click data comes with them.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.tag.segment

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.compose.viewmodel.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.error.ItemsProviderErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.video.feature.tag.TagPageContent
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model is resolved from the Koin scope with id passed as its parameter, and the
 * grid calculator comes from the global Koin instance.
 */
@Composable
internal fun SegmentPage(
    id: String,
    onLinkClick: (NavLink) -> Unit,
    onBack: () -> Unit,
    viewModel: SegmentPageViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(id) },
    gridTileDimensionCalculator: GridTileDimensionCalculator =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    val itemsProvider = viewModel.segmentPagingDataFlow.collectAsItemsProvider()
    ItemsProviderErrorSnackbarLauncher(itemsProvider = itemsProvider, onBack = onBack, onRetry = itemsProvider::retry)
    // The column count is read from the current screen size category, so it is recomputed when
    // that composition local changes.
    TagPageContent(
        itemsProvider = itemsProvider,
        disclaimerData = viewModel.disclaimerData,
        tagTopNavigationData = viewModel.topNavigationData,
        gridListColumnCount = gridTileDimensionCalculator.getColumnCount(LocalScreenSizeCategory.current),
        onLinkClick = { link, itemClickData ->
            onLinkClick(link)
            itemClickData?.let { viewModel.onItemClick(it) }
        },
        onBackClick = onBack,
    )
}
