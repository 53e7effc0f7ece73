/*
 * Fetches the shows page sections as soon as it is created and exposes the result as Compose
 * state: the full component list, the first toolbar title among them and the latest load error.
 * The fetch runs on the IO dispatcher and the state is written back on the main dispatcher. A
 * successful load also reports the first MetaData to the tracking reducer as a page load. The UI
 * retries through refresh, dismisses errors through onErrorConsumed and forwards item clicks for
 * tracking.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.shows

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationEagerSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

internal class ShowsPageViewModel(
    private val eagerSectionsRepository: AmaliaVideoDestinationEagerSectionsRepository,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Null means no pending error; a failed load sets it, and refresh or onErrorConsumed clears
     * it.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    /**
     * Stays empty until the first successful load; a later failure keeps the previous list.
     */
    var components: ImmutableList<ComponentData> by mutableStateOf(persistentListOf())
        private set
    var titleData: ToolbarTitleData? by mutableStateOf(null)
        private set

    init {
        load()
    }

    fun onErrorConsumed(exception: Throwable) {
        // Clears only when the consumed exception equals the current one, so a newer error set in
        // the meantime stays visible.
        if (error == exception) {
            error = null
        }
    }

    fun refresh() {
        // Clears the error before reloading so the snackbar goes away while the retry runs.
        error = null
        load()
    }

    private fun load() {
        // The coroutine belongs to viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch(mainDispatcher) {
            val result = withContext(ioDispatcher) { eagerSectionsRepository.getShows() }
            when (result) {
                is AmaliaResult.Success -> {
                    val value = result.value
                    components = value
                    // Null when none of the components is a ToolbarTitleData.
                    titleData = value.filterIsInstance<ToolbarTitleData>().firstOrNull()
                    // onPageLoad is only called when a MetaData component exists.
                    value.filterIsInstance<MetaData>()
                        .firstOrNull()
                        ?.let(trackingReducer::onPageLoad)
                }
                is AmaliaResult.Failure -> {
                    // A failure leaves components and titleData unchanged.
                    error = result.e
                }
            }
        }
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }
}
