/*
 * Loads the home page sections when created and exposes them as Compose state for the screen. load
 * fetches from the repository on the IO dispatcher and writes the result back on the main
 * dispatcher. A success goes through handleComponents, which removes page-level entries from the
 * list, stores the navigation data in topNavigationData and passes metadata to the tracking
 * reducer. A failure sets error instead. The screen acknowledges an error by passing the same
 * throwable to onErrorConsumed, and refresh clears it and loads again.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.video.AmaliaVideoDestinationUiSettings
import nl.garnolin.mcdpg.amalia.destination.video.R
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationEagerSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

internal class HomePageViewModel(
    moduleSettings: AmaliaVideoDestinationUiSettings,
    private val eagerSectionsRepository: AmaliaVideoDestinationEagerSectionsRepository,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts empty and is replaced whole on each successful load, so a failed load leaves the
     * previous list on screen.
     */
    var components: ImmutableList<ComponentData> by mutableStateOf(persistentListOf())
        private set
    var error: Throwable? by mutableStateOf(null)
        private set

    /**
     * Falls back to R.drawable.mcdpg_drawable_null when the settings give no image.
     */
    val toolbarImage: Int = moduleSettings.toolbarImage ?: R.drawable.mcdpg_drawable_null

    var topNavigationData: TopNavigationData? by mutableStateOf(null)
        private set

    /**
     * The first fetch starts on construction, with no call needed from the screen.
     */
    init {
        load()
    }

    // Page-level data (navigation, tracking metadata, titles) is consumed here and left out of the rendered list
    private fun handleComponents(componentData: ImmutableList<ComponentData>): ImmutableList<ComponentData> {
        val filteredList = componentData.mapNotNull {
            when (it) {
                is TopNavigationData -> {
                    // With several TopNavigationData entries the last one wins, and a load without
                    // any keeps the earlier value.
                    topNavigationData = it
                    null
                }

                is MetaData -> {
                    // Runs on every successful load, refreshes included, once per MetaData entry.
                    trackingReducer.onPageLoad(it)
                    null
                }

                is VideoProductionData, is ToolbarTitleData -> {
                    null
                }

                else -> it
            }
        }
        return filteredList.toImmutableList()
    }

    fun onErrorConsumed(exception: Throwable) {
        // Comparing first keeps a newer error from a later load from being cleared when an older
        // one is acknowledged.
        if (error == exception) {
            error = null
        }
    }

    fun refresh() {
        // Cleared before loading so the old error is not shown while the new request runs.
        error = null
        load()
    }

    private fun load() {
        // Earlier launches are not cancelled, so with overlapping loads whichever finishes last
        // sets the state.
        viewModelScope.launch(mainDispatcher) {
            val result = withContext(ioDispatcher) {
                eagerSectionsRepository.getHomeSections()
            }
            if (result is AmaliaResult.Success) {
                components = handleComponents(result.value)
            } else if (result is AmaliaResult.Failure) {
                error = result.e
            }
        }
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }
}
