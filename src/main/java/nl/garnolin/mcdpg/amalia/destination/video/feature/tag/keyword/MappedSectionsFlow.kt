/*
 * A cold flow that, on each collection, collects the source through a new section collector bound
 * to the view model, so every downstream collector gets its own filtering pass.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.tag.keyword

import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData

internal class MappedSectionsFlow(
    private val source: Flow<PagingData<ComponentData>>,
    private val viewModel: KeywordPageViewModel
) : Flow<PagingData<ComponentData>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ComponentData>>) {
        source.collect(SectionsFlowCollector(downstream = collector, viewModel = viewModel))
    }
}
