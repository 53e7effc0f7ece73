package nl.garnolin.mcdpg.amalia.car.data.usecase

import nl.garnolin.mcdpg.amalia.destination.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.PodcastCarouselComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Finds one of the latest episodes of the podcasts the back end serves: the episode tiles of the
 * podcast home page (its lanes of new episodes), matched on their titles as the history search
 * matches, or the newest of them for an empty query. The back end's client is made at the first search, not when the
 * media session builds the car's callback at start.
 */
internal class SearchLatestEpisodesUsecase(private val api: Lazy<PodcastDestinationApi>) {

    private fun tiles(component: Component): List<TileComponent> = when (component) {
        is PageComponent -> component.content.flatMap(::tiles)
        is SectionComponent -> component.content.flatMap(::tiles)
        is CarouselComponent -> component.content.flatMap(::tiles)
        is GridListComponent -> component.content.flatMap(::tiles)
        is PodcastCarouselComponent -> component.content.flatMap(::tiles)
        is TileComponent -> listOf(component).filter { it.type in EPISODE_TILES }
        else -> emptyList()
    }

    suspend fun findMediaId(query: String?): String? {
        val episodes = when (val result = api.value.getHome()) {
            is AmaliaResult.Success -> tiles(result.value)
            is AmaliaResult.Failure -> return null
        }
        val found = if (query.isNullOrBlank()) {
            episodes.firstOrNull()
        } else {
            episodes.filter { it.title.orEmpty().contains(query, ignoreCase = true) }.shuffled().firstOrNull()
        }
        return found?.assetIdString
    }

    private companion object {
        val EPISODE_TILES = setOf(TileComponent.Type.Single, TileComponent.Type.PodcastRowItem, TileComponent.Type.Row)
    }
}
