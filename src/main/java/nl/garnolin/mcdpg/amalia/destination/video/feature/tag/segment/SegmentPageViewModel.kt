/*
 * Loads a segment's sections from the repository as paged data and removes page-level sections.
 * The remaining sections are exposed as one cached flow for the page to render. Disclaimer and top
 * navigation sections are moved into Compose state, and meta data triggers page-load tracking.
 * Header, production and toolbar title sections are dropped with no other effect. Because that
 * state is set only while pages pass through the filter, disclaimerData and topNavigationData stay
 * null until the flow is collected and a page carrying them arrives. Item clicks go straight to
 * the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.tag.segment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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

internal class SegmentPageViewModel(
    private val id: String,
    private val pagedSectionsRepository: AmaliaVideoDestinationPagedSectionsRepository,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
) : ViewModel() {
    /**
     * Built once per view model. The section filter sits before cachedIn, so a new collector
     * gets the filtered pages without repeating its state writes and page-load tracking.
     */
    val segmentPagingDataFlow: Flow<PagingData<ComponentData>> by lazy {
        // The repository is first called when this property is read, not when the view model is
        // built, so nothing loads until the page collects it.
        pagedSectionsRepository.getSegmentSections(id)
            .flow
            .handleSections()
            .cachedIn(viewModelScope)
    }

    /**
     * Stays null when no page contains a DisclaimerData; if several filtered pages contain one,
     * the last one filtered is kept.
     */
    var disclaimerData: DisclaimerData? by mutableStateOf(null)
        private set

    /**
     * Same rule as disclaimerData: null until a TopNavigationData is filtered, then the latest one
     * seen.
     */
    var topNavigationData: TopNavigationData? by mutableStateOf(null)
        private set

    // Page-level sections update state or tracking and are removed from the list
    private fun Flow<PagingData<ComponentData>>.handleSections() = map { pagingData ->
        pagingData.filter { sectionData ->
            when (sectionData) {
                is DisclaimerData -> {
                    // The state write is a side effect of the filter, and returning false keeps
                    // the section out of the rendered list.
                    disclaimerData = sectionData
                    false
                }

                is TopNavigationData -> {
                    topNavigationData = sectionData
                    false
                }

                is MetaData -> {
                    // Runs once for each MetaData that passes through the filter, so a reload that
                    // delivers the section again tracks the page load again.
                    trackingReducer.onPageLoad(sectionData)
                    // The branches below name every other subtype with no else, so the when stays
                    // exhaustive and a new ComponentData subtype will not compile until it is
                    // placed in one of these groups.
                    false
                }

                is SectionHeaderData,
                is VideoProductionData,
                is ToolbarTitleData,
                -> false

                is CarouselData,
                is GridListData,
                is LinkBarData,
                is MetaSectionData,
                is PodcastCarouselData,
                is PodcastShowData,
                is ShowPosterData,
                is VideoBarData,
                is VideoResponsiveData,
                is VideoSquareData,
                is BannerData,
                is HeroData,
                -> true
            }
        }
    }

    /**
     * SegmentPage calls this only when a click brings ItemClickData; link clicks without it are
     * never tracked here.
     */
    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }
}
