/*
 * Shows the podcast home screen by connecting a HomeViewModel to HomePageContent. The view model's
 * one-time events are collected and passed to the caller's navigation, playback and share
 * callbacks, so the screen never navigates by itself. The view model's state feeds the content,
 * the error snackbar and an optional info overlay. User actions go back to the view model through
 * onAction.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfoOverlay
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import org.koin.androidx.compose.koinViewModel

/**
 * The model parameter defaults to a Koin view model created in the scope from
 * AmaliaKoinScopeProvider.
 */
@Composable
internal fun HomePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onShare: (ShareRequest) -> Unit,
    playEpisode: (String, List<String>) -> Unit,
    playArticleAudio: (List<MCDPGArticleAudioMetadata>, Int) -> Unit,
    navigateToBookmarks: () -> Unit,
    navigateToEpisode: (String) -> Unit,
    navigateToSeries: (String) -> Unit,
    model: HomeViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get())
) {
    // Keyed on Unit, so collection starts once when HomePage enters composition and is cancelled
    // when it leaves, rather than restarting on recomposition.
    LaunchedEffect(Unit) {
        // Each event calls exactly one callback with its payload; for example, PlayPodcastEpisode
        // passes its episodeId and queuedIds to playEpisode.
        model.eventFlow.collect { event ->
            when (event) {
                is PodcastHomeEvent.NavigateBack -> onBack()
                is PodcastHomeEvent.OpenBookmarks -> navigateToBookmarks()
                is PodcastHomeEvent.OpenEpisode -> navigateToEpisode(event.episodeId)
                is PodcastHomeEvent.OpenSeries -> navigateToSeries(event.seriesId)
                is PodcastHomeEvent.PlayPodcastEpisode -> playEpisode(event.episodeId, event.queuedIds)
                is PodcastHomeEvent.PlayArticleAudio -> playArticleAudio(event.items, event.startIndex)
                is PodcastHomeEvent.ShareEpisode -> onShare(event.request)
            }
        }
    }

    val configuration = LocalConfiguration.current

    // The column count is recalculated only when the configuration object changes, such as after a
    // rotation, not on every recomposition.
    val columnCount = remember(configuration) {
        model.getColumnCount(configuration)
    }

    // Retry calls refresh on the model, and onConsumed lets the model clear the error once it has
    // been shown.
    ErrorSnackbarLauncher(
        error = model.error,
        onBack = onBack,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed
    )

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The favourite-click lambda is remembered against navigateToSeries so it stays the same
        // object across recompositions, and it uses the favourite's id as the series id.
        HomePageContent(
            toolbarText = model.toolbarText,
            sections = model.sections,
            favouritesParameters = FavouritesParameters(
                isFavourite = model::isFavourite,
                onFavouriteClick = remember(navigateToSeries) {
                    { favourite: Favourite -> navigateToSeries(favourite.id) }
                },
                onToggleFavourite = model::onToggleFavourite
            ),
            isBookmarkingEnabled = model.isBookmarkingEnabled(),
            showBackButton = model.showBackButton,
            columnCount = columnCount,
            isRefreshing = model.isRefreshing,
            scrollToTop = scrollToTop,
            onAction = model::onAction
        )

        // The overlay is drawn only while displayedPodcastInfo is non-null, and it comes after the
        // content in the Box, so it sits on top of it.
        model.displayedPodcastInfo?.let { podcastInfo ->
            PodcastInfoOverlay(
                data = podcastInfo,
                onDismiss = model::hideDescription
            )
        }
    }
}
