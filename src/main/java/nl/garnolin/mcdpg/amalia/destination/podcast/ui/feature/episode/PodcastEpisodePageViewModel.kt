/*
 * Loads one podcast episode page and exposes it as screen state, plus a separate error and refresh
 * flag that Compose reads directly. Loading starts in init, and every reload cancels the previous
 * collection so only one flow writes state at a time. Each emitted result clears the refreshing
 * flag and goes to onSuccess or onFailure. A page counts as content only when it has a hero item.
 * Page-load tracking fires at most once per ViewModel.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationToggleBookmarkUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetEpisodePageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastEpisodePage
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastPageData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class PodcastEpisodePageViewModel(
    private val episodeId: String,
    private val bookmarkUseCase: AmaliaPodcastDestinationToggleBookmarkUsecase,
    private val getPage: AmaliaPodcastDestinationGetEpisodePageUseCase,
    private val module: AmaliaDestinationPodcastUiModule,
    private val reporting: AmaliaPodcastDestinationReporting,
    private val trackingReducer: PodcastDestinationInteractionTrackingReducer,
) : ViewModel() {
    private val mutableState = MutableStateFlow<PodcastEpisodePageState>(PodcastEpisodePageState.Loading)
    private var isPageTracked = false
    /**
     * Holds the running collection so that loadPage can cancel it before starting another.
     */
    private var loadPageJob: Job? = null

    /**
     * Set by failures and by pages without a hero. Cleared by a successful page, by onRetry, or by
     * onErrorConsumed with the same instance.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    var isRefreshing: Boolean by mutableStateOf(false)
        private set

    val toolbarIconRes = module.toolbarImage

    val state: StateFlow<PodcastEpisodePageState>
        get() = mutableState

    // Share data is only available when the page carries share info; the image comes from the first hero.
    private val AmaliaPodcastEpisodePage.shareRequest: ShareRequest?
        get() = data.shareInfo?.let { shareInfo ->
            ShareRequest(
                shareInfo.url,
                shareInfo.title,
                data.featured.filterIsInstance<AmaliaPodcastHeroData>().firstOrNull()?.imageUrl,
            )
        }

    init {
        loadPage()
    }

    private fun loadPage() {
        loadPageJob?.cancel()
        loadPageJob = viewModelScope.launch {
            // The bookmarking flag is read once per load, so a feature change only takes effect on
            // the next load, retry or refresh.
            getPage(episodeId, isBookmarkingEnabled())
                .collect { result ->
                    isRefreshing = false
                    when (result) {
                        is AmaliaResult.Failure -> onFailure(result.e)
                        is AmaliaResult.Success -> onSuccess(result.value)
                    }
                }
        }
    }

    /**
     * Leaves mutableState untouched, so Loading or the last Content stays visible and only the
     * error is published.
     */
    internal fun onFailure(throwable: Throwable) {
        reporting.handleException(throwable)
        error = throwable
    }

    private fun onPageLoaded(pageData: AmaliaPodcastPageData) {
        if (isPageTracked) {
            return
        }
        // isPageTracked is set only when metadata exists, so a page without metadata lets a later
        // load still send the tracking event.
        pageData.metaData?.let {
            trackingReducer.onPageLoad(it)
            isPageTracked = true
        }
    }

    internal fun onSuccess(page: AmaliaPodcastEpisodePage) {
        val hero = page.data.featured.filterIsInstance<AmaliaPodcastHeroData>().firstOrNull()

        // A page with no hero item becomes Error and carries its own error, even though the fetch
        // itself succeeded.
        mutableState.value = if (hero == null) {
            error = Exception("Required hero is missing for episode: $episodeId")
            PodcastEpisodePageState.Error
        } else {
            error = null
            PodcastEpisodePageState.Content(
                heroData = hero,
                shareRequest = page.shareRequest,
                isBookmarked = page.isBookmarked,
            )
        }
        // Runs after the state update and also for a page without a hero, so tracking does not
        // depend on the page being shown.
        onPageLoaded(page.data)
    }

    fun isBookmarkingEnabled() = MCDPGDestinationPodcastUiFeature.Bookmark in module.featureProvider()

    /**
     * Compares with the current error, so consuming an older error does not clear a newer one that
     * arrived meanwhile.
     */
    fun onErrorConsumed(throwable: Throwable) {
        if (error == throwable) {
            error = null
        }
    }

    fun onRetry() {
        error = null
        loadPage()
    }

    /**
     * The argument is the current bookmark state: false adds the bookmark, true removes it. The
     * Content state is not changed here; a new value appears only if the page flow emits again.
     */
    fun onToggleBookmark(isBookmarked: Boolean) {
        viewModelScope.launch {
            if (!isBookmarked) {
                bookmarkUseCase.addBookmark(episodeId)
                trackingReducer.onBookmarkChanged(episodeId, true)
            } else {
                bookmarkUseCase.removeBookmark(episodeId)
                trackingReducer.onBookmarkChanged(episodeId, false)
            }
        }
    }

    /**
     * isRefreshing stays true until the new load emits its first result, whether that result is
     * success or failure.
     */
    fun refresh() {
        isRefreshing = true
        loadPage()
    }
}
