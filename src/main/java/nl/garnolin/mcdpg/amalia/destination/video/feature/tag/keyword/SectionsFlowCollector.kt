/*
 * Splits each page of sections into page-level data and renderable items. Page-level types are
 * routed into the view model and removed: disclaimer and top navigation become state, and metadata
 * goes to page-load tracking. The rest stay in the filtered paging data sent downstream.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.tag.keyword

import androidx.paging.PagingData
import androidx.paging.filter

import kotlinx.coroutines.flow.FlowCollector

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

internal class SectionsFlowCollector<T>(
    private val downstream: FlowCollector<PagingData<ComponentData>>,
    private val viewModel: KeywordPageViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Page-level sections update the view model state and are dropped; renderable sections are kept.
        (value as PagingData<ComponentData>).filter {
            // The when is the lambda's result, so it must be exhaustive, and a new ComponentData
            // subtype fails to compile here until it is placed on one side. For example, a page of
            // Disclaimer, Hero, Meta and GridList reaches downstream as Hero and GridList, sets
            // the disclaimer and reports one page load.
            when (it) {
                is DisclaimerData -> {
                    viewModel.disclaimerData = it
                    false
                }
                is TopNavigationData -> {
                    viewModel.topNavigationData = it
                    false
                }
                is MetaData -> {
                    // Fires each time this item passes through the predicate.
                    viewModel.trackingReducer.onPageLoad(it)
                    false
                }
                is SectionHeaderData -> false
                is VideoProductionData -> false
                is ToolbarTitleData -> false
                is BannerData -> true
                is CarouselData -> true
                is GridListData -> true
                is HeroData -> true
                is LinkBarData -> true
                is MetaSectionData -> true
                is PodcastCarouselData -> true
                is PodcastShowData -> true
                is ShowPosterData -> true
                is VideoBarData -> true
                is VideoResponsiveData -> true
                is VideoSquareData -> true
            }
        }.also {
            // The filtered data takes the place of the original, so no unfiltered page is emitted.
            downstream.emit(it)
        }
    }
}
