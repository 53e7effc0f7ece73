package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail

import nl.garnolin.mcdpg.amalia.destination.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailHighlight

/**
 * Maps the hero of a series' page to the highlight at the top of the older detail page.
 */
internal class DetailHighlightMapper {
    fun mapToDetailHighlight(hero: HeroComponent) = DetailHighlight(
        superTitle = hero.superTitle.orEmpty(),
        title = hero.title.orEmpty(),
        description = hero.description.orEmpty(),
        imageUrl = hero.posterImage?.buildUrl().orEmpty(),
        backgroundImageUrl = hero.backgroundImage?.buildUrl().orEmpty(),
    )
}
