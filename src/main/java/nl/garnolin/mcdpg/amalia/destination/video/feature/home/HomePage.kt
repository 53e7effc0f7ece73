/*
 * Builds the home screen from a view model resolved in the Amalia Koin scope, passing its toolbar
 * image, components and top navigation data to HomePageContent. The grid column count comes from
 * the calculator for the current screen size category.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.home

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.compose.viewmodel.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext

import org.koin.androidx.compose.koinViewModel

@Composable
internal fun HomePage(
    onLinkClick: (NavLink) -> Unit,
    viewModel: HomePageViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    gridTileDimensionCalculator: GridTileDimensionCalculator =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    onBack: () -> Unit
) {
    // The snackbar's actions are going back and refreshing, and onErrorConsumed tells the view
    // model once the error is handled.
    ErrorSnackbarLauncher(viewModel.error, onBack, viewModel::refresh, viewModel::onErrorConsumed)
    HomePageContent(
        viewModel.toolbarImage,
        { link: NavLink, data: ItemClickData? ->
            onLinkClick(link)
            // Navigation happens on every click, and the view model is notified only when click
            // data is non-null.
            data?.let { viewModel.onItemClick(it) }
        },
        viewModel.components,
        gridTileDimensionCalculator.getColumnCount(LocalScreenSizeCategory.current),
        viewModel.topNavigationData
    )
}
