/*
 * Builds the paged content for one playlist screen and keeps the page-level items out of the
 * rendered list. Pages from the repository pass through a filter that copies the disclaimer and
 * toolbar title into Compose state, sends MetaData to tracking, drops some section types and keeps
 * the renderable components. The title and disclaimer getters return null until a page holding
 * those items has gone through the filter, so they only fill in once the paged flow is collected.
 * Item clicks go straight to the same tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.playlist

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaSectionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationPagedSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationInteractionTrackingReducer

/**
 * The id is fixed for the ViewModel's lifetime, so one instance serves exactly one playlist.
 */
class PlaylistPageViewModel(
    private val id: String,
    private val pagedSectionsRepository: AmaliaVideoDestinationPagedSectionsRepository,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer
) : ViewModel() {

    /**
     * Built on first read, so the repository is asked for this playlist only once per ViewModel.
     * cachedIn comes after handleSections, so the cache keeps the filtered pages and a new
     * collector does not run the filter and its setters again.
     */
    val playlistPagingDataFlow by lazy {
        pagedSectionsRepository.getPlaylistSections(id)
            .flow
            .handleSections()
            .cachedIn(viewModelScope)
    }

    /**
     * Starts as null and stays null if no loaded page contains a ToolbarTitleData item.
     */
    private val titleDataState = mutableStateOf<ToolbarTitleData?>(null)
    /**
     * Starts as null and stays null if no loaded page contains a DisclaimerData item.
     */
    private val disclaimerDataState = mutableStateOf<DisclaimerData?>(null)

    private fun setTitleData(data: ToolbarTitleData) {
        // Each call overwrites the previous value, so if several pages carry a title, the last one
        // filtered wins.
        titleDataState.value = data
    }

    private fun setDisclaimerData(data: DisclaimerData) {
        disclaimerDataState.value = data
    }

    /**
     * This reads Compose state, so a composable that calls it recomposes when the filter later
     * sets the title.
     */
    fun getTitleData() = titleDataState.value

    /**
     * Like the title getter, this reads Compose state and can return null before the first page
     * arrives.
     */
    fun getDisclaimerData() = disclaimerDataState.value

    // Moves page-level sections into screen state and tracking; only renderable components stay in the paged data.
    private fun Flow<PagingData<ComponentData>>.handleSections(): Flow<PagingData<ComponentData>> = this
        .map { pagingData ->
            pagingData.filter {
                // This when is used as an expression with no else branch, so it compiles only
                // while these cases cover every ComponentData subtype. A new subtype needs a
                // branch here, with true to render it or false to drop it.
                when (it) {
                    is DisclaimerData -> {
                        // This is a side effect inside the filter, which runs as each page is
                        // loaded rather than when the flow is built.
                        setDisclaimerData(it)
                        false
                    }
                    is ToolbarTitleData -> {
                        setTitleData(it)
                        false
                    }
                    is MetaData -> {
                        // Runs each time the filter sees a MetaData item of a newly loaded page.
                        trackingReducer.onPageLoad(it)
                        // Returning false removes the item from the list, so it only reaches
                        // tracking.
                        false
                    }
                    is SectionHeaderData,
                    is VideoProductionData,
                    is TopNavigationData -> false
                    is BannerData,
                    is CarouselData,
                    is GridListData,
                    is HeroData,
                    is LinkBarData,
                    is MetaSectionData,
                    is PodcastCarouselData,
                    is PodcastShowData,
                    is ShowPosterData,
                    is VideoBarData,
                    is VideoResponsiveData,
                    is VideoSquareData -> true
                }
            }
        }

    /**
     * Only forwards to tracking; this ViewModel itself does not navigate or change state on a
     * click.
     */
    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }
}
