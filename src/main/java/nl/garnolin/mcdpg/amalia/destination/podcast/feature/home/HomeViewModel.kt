/*
 * Holds the podcast home screen's state: the list of home sections and the latest error, both as
 * Compose state. Creating it starts a load and records a home-page tracking event. Each load
 * cancels the previous one, obtains the sections flow on the IO dispatcher and collects it on the
 * main dispatcher. Click handlers pass the clicked id, lane index and current sections to the
 * tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.podcast.AmaliaPodcastDestinationUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.ObservePodcastDestinationHomeSectionsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.ResetPodcastProgressUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.tracking.PodcastDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.podcast.tracking.PodcastDestinationInteractionTrackingReducerHome
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

@Suppress("LongParameterList")
internal class HomeViewModel(
    private val observeHomeSections: ObservePodcastDestinationHomeSectionsUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val tracking: PodcastDestinationInteractionTrackingReducer,
    private val trackingReducer: PodcastDestinationInteractionTrackingReducerHome,
    private val resetPodcastProgress: ResetPodcastProgressUseCase,
    moduleSettings: AmaliaPodcastDestinationUiSettings
) : ViewModel() {
    /**
     * Falls back to an empty string when the settings give no toolbar text.
     */
    val toolbarText = moduleSettings.toolbarText ?: ""
    /**
     * Passed to every observeHomeSections call made by load.
     */
    val isBookmarkingEnabled: Boolean = moduleSettings.isBookmarkingEnabled

    var error by mutableStateOf<Throwable?>(null)
        private set

    /**
     * Clears the error only if it is still the one the UI handled (compared with ==), so a newer
     * error set meanwhile is not dropped.
     */
    fun onErrorConsumed(exception: Throwable) {
        if (error == exception) {
            error = null
        }
    }

    /**
     * Replaced as a whole on each Success; a Failure leaves the previous list in place.
     */
    var sections: List<HomeSectionData> by mutableStateOf(emptyList())
        private set

    /**
     * Lets a new load cancel the previous collection, so only one collector writes sections and
     * error.
     */
    private var loadJob: Job? = null

    init {
        load()
        trackHomePage()
    }

    /**
     * Tracking fires at once; the reload starts only after resetPodcastProgress returns, inside
     * the same coroutine.
     */
    fun onContinueListeningItemRemove(id: String) {
        trackingReducer.onContinueListeningItemRemove()
        viewModelScope.launch(mainDispatcher) {
            resetPodcastProgress(id)
            load()
        }
    }

    fun onPodcastHighlightClick(id: String, indexInLane: Int) {
        trackingReducer.onPodcastHighlightClick(id, indexInLane, sections)
    }

    fun onPodcastAlbumClick(id: String, indexInLane: Int) {
        trackingReducer.onPodcastAlbumClick(
            id = id,
            position = indexInLane,
            sections = sections
        )
    }

    fun onContinueListeningItemClick(id: String, indexInLane: Int) {
        trackingReducer.onContinueListeningItemClick(
            id = id,
            position = indexInLane,
            sections = sections
        )
    }

    fun onEpisodeClick(id: String, indexInLane: Int) {
        trackingReducer.onEpisodeClick(
            id = id,
            position = indexInLane,
            sections = sections
        )
    }

    fun refresh() {
        load()
    }

    private fun load() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(mainDispatcher) {
            // A new load clears any error left over from the previous one.
            error = null
            val flow = withContext(ioDispatcher) {
                observeHomeSections(isBookmarkingEnabled)
            }
            // Collection runs until the next load cancels it or the view model's scope ends.
            flow.collect { result ->
                when (result) {
                    is AmaliaResult.Success -> sections = result.value
                    is AmaliaResult.Failure -> error = result.e
                }
            }
        }
    }

    private fun trackHomePage() {
        tracking.onPodcastHomePage()
    }
}
