/*
 * Holds the state for one keyword page: the paged section flow for an id, plus disclaimer and top
 * navigation values that the section filter writes as a side effect. Page-level data thus reaches
 * the UI through Compose state rather than as list items, while renderable sections flow on as
 * paging data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.tag.keyword

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationPagedSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.tracking.VideoDestinationInteractionTrackingReducer

public class KeywordPageViewModel(
    private val id: String,
    private val pagedSectionsRepository: AmaliaVideoDestinationPagedSectionsRepository,
    internal val trackingReducer: VideoDestinationInteractionTrackingReducer,
) : ViewModel() {
    /**
     * Lazy, so the repository is queried on first access. Caching comes after the section
     * mapping, so a new collector gets the mapped pages without the mapping running again.
     */
    public val keywordPagingDataFlow: Flow<PagingData<ComponentData>> by lazy {
        pagedSectionsRepository.getKeywordSections(id).flow
            .handleSections()
            .cachedIn(viewModelScope)
    }

    /**
     * Compose state, so writes from the section filter trigger recomposition; the setter is
     * internal so the collector in this module can assign it. It stays null until a disclaimer
     * section has been seen.
     */
    public var disclaimerData: DisclaimerData? by mutableStateOf(null)
        internal set

    public var topNavigationData: TopNavigationData? by mutableStateOf(null)
        internal set

    /**
     * Wraps the repository flow so that each collection filters pages through this view model.
     */
    private fun Flow<PagingData<ComponentData>>.handleSections(): Flow<PagingData<ComponentData>> = MappedSectionsFlow(
        source = this,
        viewModel = this@KeywordPageViewModel,
    )

    public fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }
}
