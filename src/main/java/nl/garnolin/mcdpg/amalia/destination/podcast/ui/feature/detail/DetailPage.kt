/*
 * Shows the detail screen of one podcast series. DetailPage gets a DetailViewModel from the Amalia
 * Koin scope, built with the series id, and turns its paged flow into an items provider. It passes
 * that provider to DetailPageContent along with favourite, share, bookmark and refresh hooks. User
 * actions return through a single onAction callback and go either to the view model or to the
 * caller's navigation, playback and share lambdas. Paging errors reach both the view model and a
 * retry snackbar, and the view model's displayedPodcastInfo, when set, adds an info overlay.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.ItemsProviderPaged
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfoOverlay
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default viewModel passes podcastSeriesId as its Koin parameter, so each series id gets a
 * view model created with that id.
 */
@Composable
internal fun DetailPage(
    podcastSeriesId: String,
    navigateToEpisode: (String) -> Unit,
    onBack: () -> Unit,
    onPlayEpisode: (String, List<String>) -> Unit,
    onShare: (ShareRequest) -> Unit,
    viewModel: DetailViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(podcastSeriesId) }
) {
    // The module is read on every recomposition, and here it only supplies the toolbar image.
    val module = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<AmaliaDestinationPodcastUiModule>()

    val itemsProvider = viewModel.detailPagingDataFlow.collectAsItemsProvider()

    val itemsState = itemsProvider.state
    // Keyed on the provider state, the effect restarts only when that state changes, so
    // onPagedLoadError runs once per new error state and not on every recomposition.
    LaunchedEffect(itemsState) {
        when (itemsState) {
            is ItemsProvider.State.ErrorInitial,
            is ItemsProvider.State.ErrorMore -> viewModel.onPagedLoadError()
            else -> {}
        }
    }

    // This calls the private ErrorSnackBarLauncher below (capital B), which wraps the imported
    // ErrorSnackbarLauncher.
    ErrorSnackBarLauncher(
        itemsProvider = itemsProvider,
        onBack = onBack
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        DetailPageContent(
            toolbarImage = module.toolbarImage,
            itemsProvider = itemsProvider,
            favouritesParameters = FavouritesParameters(
                isFavourite = viewModel::isFavourite,
                onFavouriteClick = {},
                onToggleFavourite = viewModel::onToggleFavourite
            ),
            shareInfo = viewModel.shareInfo,
            isBookmarkingEnabled = viewModel.isBookmarkingEnabled(),
            isRefreshing = viewModel.isRefreshing,
            onAction = { event ->
                when (event) {
                    is PodcastDetailAction.PlayEpisode -> onPlayEpisode(event.id, emptyList())
                    is PodcastDetailAction.PlayFirstEpisode -> {
                        // The click is reported to the view model before firstEpisode is read, so
                        // it is reported even when there is no episode to play.
                        viewModel.onPlayFirstEpisodeClick(
                            podcastSeriesId
                        )
                        // When firstEpisode is null this returns from the onAction lambda only, so
                        // nothing is played and the page stays as it is.
                        val firstEpisode = viewModel.firstEpisode ?: return@DetailPageContent
                        onPlayEpisode(
                            firstEpisode.episodeData.id,
                            emptyList()
                        )
                    }

                    is PodcastDetailAction.ShowEpisodeDetails -> navigateToEpisode(event.episode.id)
                    is PodcastDetailAction.ShowHeroInfo -> viewModel.showSeriesInfo(event.hero)
                    is PodcastDetailAction.ToggleBookmark -> viewModel.toggleEpisodeBookmark(
                        episode = event.episode
                    )

                    is PodcastDetailAction.ShareSerie -> onShare(
                        viewModel.getShareData(
                            shareInfo = event.shareInfo
                        )
                    )
                    is PodcastDetailAction.ShareEpisode -> viewModel.getShareData(
                        episode = event.episode
                    )?.let { action ->
                        onShare(action)
                    }
                    // Refresh is matched by equality rather than by type, and any action without a
                    // branch falls to the empty else.
                    PodcastDetailAction.Refresh -> viewModel.refresh()
                    else -> {}
                }
            },
            onBack = onBack
        )
        // Declared after the content inside the Box, the overlay is drawn on top of it, and
        // hideDescription is what removes it.
        viewModel.displayedPodcastInfo?.let {
            PodcastInfoOverlay(
                data = it,
                onDismiss = viewModel::hideDescription
            )
        }
    }
}

@Composable
private fun ErrorSnackBarLauncher(
    itemsProvider: ItemsProviderPaged<AmaliaPodcastDestinationDetailPageSection>,
    onBack: () -> Unit
) {
    // ErrorInitial and ErrorMore get the same snackbar, and retry goes back to the provider that
    // failed. onConsumed does nothing, so showing the snackbar changes no state here.
    when (val state = itemsProvider.state) {
        is ItemsProvider.State.ErrorInitial -> {
            val error = state.e
            ErrorSnackbarLauncher(
                error = error,
                onBack = onBack,
                onRetry = { itemsProvider.retry() },
                onConsumed = {}
            )
        }
        is ItemsProvider.State.ErrorMore -> {
            val error = state.e
            ErrorSnackbarLauncher(
                error = error,
                onBack = onBack,
                onRetry = { itemsProvider.retry() },
                onConsumed = {}
            )
        }
        else -> {}
    }
}
