/*
 * Builds the podcast home as a list of sections by fetching the home page from the destination API
 * and turning each supported top-level component into a HomeSectionData. Section components go to
 * the mapper according to their first child, while the continue-listening component is filled from
 * in-progress history filtered to podcasts. Other component types, and sections that resolve to
 * null, are dropped, and the rest keep their order.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.destination.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home.HomeSectionMapper
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaInProgressUseCase
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult as SdkResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class GetPodcastDestinationApiHomeSectionsUseCase internal constructor(
    private val podcastDestinationApi: PodcastDestinationApi,
    private val getEpisodesInProgress: GetMediaInProgressUseCase,
    private val filterPodcasts: AmaliaFilterPodcastsUseCase,
    private val homeSectionMapper: HomeSectionMapper
) {
    /**
     * @return HomeSections for the podcast destination home api
     */
    public suspend operator fun invoke(): AmaliaResult<List<HomeSectionData>> {
        // An API failure is returned unchanged, so no partial list of sections is ever built.
        return when (val pageComponent = podcastDestinationApi.getHome()) {
            is AmaliaResult.Success -> {
                // A successful value that is not a PageComponent, or one with null content, gives
                // an empty list rather than a failure.
                val sections = (pageComponent.value as? PageComponent)?.content
                    ?: return AmaliaResult.Success(emptyList())
                AmaliaResult.Success(sections.mapNotNull {
                    when (it) {
                        is SectionComponent -> getForSectionComponent(it)
                        is ContinueListeningComponent -> getForContinueListening(it)
                        else -> null
                    }
                })
            }

            is AmaliaResult.Failure -> pageComponent
        }
    }

    private fun getForSectionComponent(component: SectionComponent): HomeSectionData? {
        val title = component.title
        // Only the first child decides the section; for example, content of [Grid, Carousel] is
        // mapped as a grid list, and empty content gives null.
        return when (val content = component.content.firstOrNull()) {
            is CarouselComponent -> homeSectionMapper.mapToHomeSection(title, content)
            is GridListComponent -> homeSectionMapper.mapToHomeSection(title, content)
            else -> null
        }
    }

    private suspend fun getForContinueListening(component: ContinueListeningComponent): HomeSectionData.ContinueListening? {
        val title = component.title
        // A failure to load progress is treated like having no history, so this section is left
        // out instead of failing the whole home.
        val historyItems = when (val result = getEpisodesInProgress()) {
            is SdkResult.Success -> filterPodcasts.filterInProgress(result.value)
            is SdkResult.Failure -> emptyList()
        }

        if (historyItems.isEmpty()) {
            return null
        }

        return HomeSectionData.ContinueListening(title, historyItems)
    }
}
