/*
 * Builds a detail screen for one id. A view model is resolved from a scoped Koin container with
 * that id as its parameter. Its paged flow is collected into an items provider and passed to
 * DetailPageContent, along with an optional toolbar image and a content width proportion. A
 * private launcher reads the same provider's state and forwards any error to the imported
 * ErrorSnackbarLauncher, with retry and back callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.compose.viewmodel.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.providers.ItemsProviderPaged
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
@Suppress("LongParameterList")
internal fun DetailPage(
    id: String,
    onEpisodeClick: (String) -> Unit,
    onBack: () -> Unit,
    viewModel: DetailViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(id) },
    ),
    screenSizeDimensionProvider: ScreenSizeDimensionProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // painterResource can only be called from composition, so the helper is composable; a null
    // resource id gives a null toolbar image.
    @Composable
    fun createPainter(imageRes: Int?): Painter? = imageRes?.let { res -> painterResource(res) }

    val pagingItems = viewModel.detailPagingDataFlow.collectAsItemsProvider()
    val toolbarPainter = createPainter(viewModel.toolbarImageRes)
    // This runs on each recomposition and reads the provider's current state.
    ErrorSnackbarLauncher(pagingItems, onBack)
    DetailPageContent(
        itemsProvider = pagingItems,
        toolbarImage = toolbarPainter,
        contentWidthProportion = screenSizeDimensionProvider.getContentWidth(),
        onEpisodeClick = onEpisodeClick,
        onBack = onBack,
    )
}

@Composable
private fun ErrorSnackbarLauncher(
    lazyDetailPageItems: ItemsProviderPaged<DetailPageItem>,
    onBack: () -> Unit,
) {
    // Initial and load-more errors both pass the error, back and retry on; onConsumed does
    // nothing.
    when (val state = lazyDetailPageItems.state) {
        is ItemsProvider.State.ErrorInitial ->
            ErrorSnackbarLauncher(
                state.e,
                onBack,
                onRetry = lazyDetailPageItems::retry,
                onConsumed = { },
            )
        is ItemsProvider.State.ErrorMore ->
            ErrorSnackbarLauncher(
                state.e,
                onBack,
                onRetry = lazyDetailPageItems::retry,
                onConsumed = { },
            )
        // Loading, idle and end states show nothing, and neither does any other state.
        ItemsProvider.State.AtEnd,
        ItemsProvider.State.Idle,
        ItemsProvider.State.LoadingInitial,
        ItemsProvider.State.LoadingMore,
        -> { /* no-op */ }
        else -> { }
    }
}
