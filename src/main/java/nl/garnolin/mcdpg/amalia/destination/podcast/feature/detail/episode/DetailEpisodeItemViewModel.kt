/*
 * Holds the bookmark state shown for one podcast episode and toggles the bookmark on click. At
 * construction, the feature settings decide between Disabled and Loading. When bookmarking is
 * enabled, the view model then collects the provider's saved flow on a main-dispatcher scope and
 * maps each value to Unknown or Known. A click sets Loading, asks the provider whether the episode
 * is saved, then adds or removes it. It restores the earlier state on a null answer or a failed
 * change, and dispose() stops only the observation.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.podcast.AmaliaPodcastDestinationUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.AmaliaPodcastDestinationUiSettings
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.AmaliaPodcastBookmarkStyling
import nl.garnolin.mcdpg.amalia.podcastbookmark.provider.AmaliaPodcastBookmarkUiProvider

internal class DetailEpisodeItemViewModel(
    val episodeId: String,
    private val podcastBookmarkUiProvider: AmaliaPodcastBookmarkUiProvider,
    private val moduleSettings: AmaliaPodcastDestinationUiSettings,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val mainDispatcher: CoroutineDispatcher
) {

    private val scope = CoroutineScope(mainDispatcher)

    private val bookmarkStyling: AmaliaPodcastBookmarkStyling = podcastBookmarkUiProvider.bookmarkStyling

    /**
     * Compose state, so assignments from either coroutine recompose readers; only this class can
     * assign it.
     */
    var bookmarkState: BookmarkState by mutableStateOf(getInitialBookmarkState())
        private set

    init {
        observeBookmarkState()
    }

    private fun observeBookmarkState() {
        // With the feature off, no collection starts and the state stays Disabled.
        if (!isBookmarkingEnabled()) return
        scope.launch {
            // A null flow sets Unknown, so the state does not stay at Loading.
            val flow = podcastBookmarkProvider.createIsSavedFlow(episodeId) ?: run {
                bookmarkState = BookmarkState.Enabled.Unknown
                return@launch
            }
            flow.collect { isSaved ->
                bookmarkState = when (isSaved) {
                    null -> BookmarkState.Enabled.Unknown
                    true, false -> BookmarkState.Enabled.Known(isSaved, bookmarkStyling)
                }
            }
        }
    }

    // Not tied to [scope], so the change is not cancelled by dispose()
    @OptIn(DelicateCoroutinesApi::class)
    fun onBookmarkClicked() {
        // Captured before Loading is set so that a failed toggle can restore it.
        val previousState = bookmarkState
        bookmarkState = BookmarkState.Enabled.Loading
        GlobalScope.launch {
            val isCurrentlySaved = podcastBookmarkProvider.isSaved(episodeId) ?: run {
                bookmarkState = previousState
                return@launch
            }
            // An unsaved episode is added and a saved one removed, both with the
            // podcast-destination origin.
            val isSavingSuccess = if (!isCurrentlySaved) {
                val origin = MCDPGPodcastBookmarkActionOrigin.PodcastDestination
                podcastBookmarkProvider.addId(episodeId, origin)
            } else {
                podcastBookmarkProvider.remove(episodeId, MCDPGPodcastBookmarkActionOrigin.PodcastDestination)
            }
            // On success nothing is assigned here, so the state stays Loading until another
            // assignment, such as one from the observed flow.
            if (!isSavingSuccess) {
                bookmarkState = previousState
            }
        }
    }

    private fun getInitialBookmarkState(): BookmarkState = if (isBookmarkingEnabled()) {
        BookmarkState.Enabled.Loading
    } else {
        BookmarkState.Disabled
    }

    private fun isBookmarkingEnabled(): Boolean = moduleSettings.features.contains(AmaliaPodcastDestinationUiFeature.Bookmark)

    fun dispose() {
        scope.cancel()
    }
}
