/*
 * Exposes a show's paged sections to the UI as a cached flow, and pulls page-level items out of
 * that flow into observable state. The repository's flow for the show id passes through
 * handleSections, which keeps renderable components, moves metadata, disclaimer and top-navigation
 * items into Compose state fields, and drops toolbar-title and video-production items. Those
 * fields stay null until a page holding the matching item has been collected, so they are only
 * filled while showPagingDataFlow is observed. Click and share events go straight to the tracking
 * reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.show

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
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TileData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationPagedSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ShareContentType
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationInteractionTrackingReducer

public class ShowPageViewModel(
    private val id: String,
    private val pagedSectionsRepository: AmaliaVideoDestinationPagedSectionsRepository,
    internal val trackingReducer: VideoDestinationInteractionTrackingReducer
) : ViewModel() {

    /**
     * Set from the MetaData canonical URL while the flow is filtered; because it is Compose state,
     * readers recompose when it changes.
     */
    public var shareUrl: String? by mutableStateOf(null)
        private set

    public var disclaimerData: DisclaimerData? by mutableStateOf(null)
        private set

    public var topNavigationData: TopNavigationData? by mutableStateOf(null)
        private set

    /**
     * Built on first access only; cachedIn keeps loaded pages in viewModelScope, so new collectors
     * reuse them instead of reloading until the ViewModel is cleared.
     */
    public val showPagingDataFlow: Flow<PagingData<ComponentData>> by lazy {
        handleSections(
            pagedSectionsRepository.getShowSections(id)
                .flow
        ).cachedIn(viewModelScope)
    }

    public fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }

    /**
     * Shares are tracked against the show named by this ViewModel's id.
     */
    public fun onShareClick() {
        trackingReducer.onShareClick(
            ShareContentType.Show(id)
        )
    }

    /**
     * The filter has side effects: deciding whether to keep an item may also write state or report
     * a page load, and this runs again each time a page passes through.
     */
    private fun handleSections(flow: Flow<PagingData<ComponentData>>) =
        flow.map { pagingData ->
            pagingData.filter { componentData ->
                when (componentData) {
                    is MetaData -> {
                        shareUrl = componentData.canonicalUrl

                        // Runs whenever a MetaData item is filtered, after shareUrl has been set
                        // from it.
                        trackingReducer.onPageLoad(componentData)

                        false
                    }

                    is DisclaimerData -> {
                        disclaimerData = componentData
                        false
                    }

                    is TopNavigationData -> {
                        topNavigationData = componentData
                        false
                    }

                    is ToolbarTitleData,
                    is VideoProductionData -> {
                        false
                    }

                    is TileData,
                    is BannerData,
                    is CarouselData,
                    is GridListData,
                    is HeroData,
                    is PodcastCarouselData,
                    is SectionHeaderData,
                    is LinkBarData,
                    is MetaSectionData -> {
                        // Only these types reach the UI list; because the when has no else branch,
                        // any new ComponentData subtype must be placed here or in a dropping
                        // branch before this compiles.
                        true
                    }
                }
            }
        }
}
