/*
 * Renders the shows page from the view model's component list and toolbar title, with a grid
 * column count chosen from the current screen size category. Load errors go to a snackbar that can
 * go back, retry through refresh or be dismissed through onErrorConsumed. Each click first hands
 * the link to the caller, then reports the clicked item to the view model when there is one.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.shows

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.compose.viewmodel.AmaliaKoinScopeProvider
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun ShowsPage(
    onLinkClick: (NavLink) -> Unit,
    onBack: () -> Unit,
    viewModel: ShowsPageViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    gridTileDimensionCalculator: GridTileDimensionCalculator =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {
    // Reading the composition local makes this recompose when the screen size category changes, so
    // the column count follows it.
    val columnCount = gridTileDimensionCalculator.getColumnCount(LocalScreenSizeCategory.current)

    ErrorSnackbarLauncher(viewModel.error, onBack, viewModel::refresh, viewModel::onErrorConsumed)

    ShowsPageContent(
        components = viewModel.components,
        titleData = viewModel.titleData,
        gridListColumnCount = columnCount,
        onBackClick = onBack
    ) { link, item ->
        onLinkClick(link)
        // The item is nullable, so a click without item data still navigates but is not tracked.
        item?.let(viewModel::onItemClick)
    }
}
