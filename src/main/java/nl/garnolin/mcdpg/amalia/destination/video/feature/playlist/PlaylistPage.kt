/*
 * Composable entry point for the playlist screen. It gets a view model from the Amalia Koin scope,
 * built with the playlist id, and gets a grid tile calculator from the Amalia Koin context. It
 * collects the view model's paging flow into one items provider. That provider feeds both the
 * error snackbar and the page content, and the title, disclaimer and column count come from the
 * view model and the calculator.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.playlist

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.compose.viewmodel.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.error.ItemsProviderErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
@Suppress("LongParameterList")
public fun PlaylistPage(
    id: String,
    onLinkClick: (NavLink) -> Unit,
    onBack: () -> Unit,
    viewModel: PlaylistPageViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(id) },
    ),
    gridTileDimensionCalculator: GridTileDimensionCalculator = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get(),
) {
    // A single provider instance is shared, so a retry from the snackbar reloads the same list
    // that the content shows.
    val pagedVideos = viewModel.playlistPagingDataFlow.collectAsItemsProvider()

    // On a load error, the snackbar offers retry, which calls the provider's retry, and back,
    // which calls onBack.
    ItemsProviderErrorSnackbarLauncher(
        itemsProvider = pagedVideos,
        onBack = onBack,
        onRetry = pagedVideos::retry,
    )

    // The column count is read from LocalScreenSizeCategory. A click navigates first, and then
    // reports to the view model only when click data is present.
    PlaylistPageContent(
        itemsProvider = pagedVideos,
        data = viewModel.getTitleData(),
        disclaimerData = viewModel.getDisclaimerData(),
        gridListColumnCount = gridTileDimensionCalculator.getColumnCount(LocalScreenSizeCategory.current),
        onLinkClick = { navLink, itemClickData ->
            onLinkClick.invoke(navLink)
            itemClickData?.let { viewModel.onItemClick(it) }
        },
        onBackClick = onBack,
    )
}
