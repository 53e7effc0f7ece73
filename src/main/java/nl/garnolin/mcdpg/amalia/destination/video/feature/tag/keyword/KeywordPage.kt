/*
 * Renders a keyword tag page: a view model created through Koin for the given id supplies a paged
 * flow of sections, which is collected into an items provider and shown by the shared tag page
 * content. Disclaimer and top navigation come from view model state that is filled while pages are
 * filtered, so they appear once the matching sections arrive.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.tag.keyword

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

@Composable
public fun KeywordPage(
    id: String,
    onLinkClick: (NavLink) -> Unit,
    onBack: () -> Unit,
    viewModel: nl.garnolin.mcdpg.amalia.destination.video.feature.tag.keyword.KeywordPageViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(id) },
    gridTileDimensionCalculator: GridTileDimensionCalculator = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {
    val gridItems = viewModel.keywordPagingDataFlow.collectAsItemsProvider()
    // Errors from the paged items show as a snackbar whose retry re-requests the same provider and
    // whose back action leaves the page.
    ItemsProviderErrorSnackbarLauncher(itemsProvider = gridItems, onBack = onBack, onRetry = gridItems::retry)

    TagPageContent(
        itemsProvider = gridItems,
        disclaimerData = viewModel.disclaimerData,
        tagTopNavigationData = viewModel.topNavigationData,
        gridListColumnCount = gridTileDimensionCalculator.getColumnCount(screenSize = LocalScreenSizeCategory.current),
        onLinkClick = { link, clickData ->
            onLinkClick(link)
            clickData?.let(viewModel::onItemClick)
        },
        onBackClick = onBack,
    )
}
