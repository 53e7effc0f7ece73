/*
 * Renders the podcast home screen by connecting a HomeViewModel, taken from a scoped Koin
 * container, to HomePageContent. It reads sections, toolbar text, the bookmarking flag and the
 * current error from the view model. It sizes content through a screen-size provider and an
 * episode dimension calculator, and it reports errors through ErrorSnackbarLauncher. Each item
 * click first reports the item id and index to the view model and then calls the matching
 * navigation callback.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.compose.viewmodel.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

/**
 * The default arguments resolve their dependencies from Koin, so a caller can pass its own view
 * model, provider or calculator in place of the Koin lookups.
 */
@Composable
internal fun HomePage(
    navigateToPodcast: (podcastId: String) -> Unit,
    navigateToEpisode: (episodeId: String) -> Unit,
    navigateToMyList: () -> Unit,
    onBack: () -> Unit,
    viewModel: HomeViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    screenSizeDimensionProvider: ScreenSizeDimensionProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    episodeDimensionCalculator: EpisodeDimensionCalculator =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    val sections = viewModel.sections
    val toolbarText = viewModel.toolbarText
    val contentWidth = screenSizeDimensionProvider.getContentWidth()
    // The column count follows the provider's current screen size, so a change in screen size can
    // change the episode grid layout.
    val columnCount = episodeDimensionCalculator.getColumnCount(screenSizeDimensionProvider.currentScreenSize)

    // On retry the launcher asks the view model to refresh. The consumed error is handed back to
    // the view model through onErrorConsumed.
    ErrorSnackbarLauncher(
        e = viewModel.error,
        onBack = { onBack() },
        onRetry = { viewModel.refresh() },
        onConsumed = { viewModel.onErrorConsumed(it) },
    )

    // My list clicks only navigate, and continue-listening removal only updates the view model.
    // Every other click does both, reporting to the view model before navigating.
    HomePageContent(
        sections = sections,
        isBookmarkingEnabled = viewModel.isBookmarkingEnabled,
        toolbarText = toolbarText,
        contentWidthProportion = contentWidth,
        episodeColumnCount = columnCount,
        onPodcastHighlightClick = { podcastId, i ->
            viewModel.onPodcastHighlightClick(podcastId, i)
            navigateToPodcast(podcastId)
        },
        onPodcastAlbumClick = { podcastId, i ->
            viewModel.onPodcastAlbumClick(podcastId, i)
            navigateToPodcast(podcastId)
        },
        onEpisodeClick = { episodeId, i ->
            viewModel.onEpisodeClick(episodeId, i)
            navigateToEpisode(episodeId)
        },
        onMyListClick = { navigateToMyList() },
        onContinueListeningItemClick = { episodeId, i ->
            viewModel.onContinueListeningItemClick(episodeId, i)
            navigateToEpisode(episodeId)
        },
        onContinueListeningItemRemove = { viewModel.onContinueListeningItemRemove(it) },
        onBack = onBack,
        modifier = Modifier.fillMaxSize(),
    )
}
