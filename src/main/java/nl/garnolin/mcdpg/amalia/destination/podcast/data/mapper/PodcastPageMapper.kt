package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper

import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastMetaData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastPageData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastShareInfo

/**
 * Maps a page from the server: its featured heroes, its share link and its tracking metadata, all
 * from the page's meta. Anything but a page maps to an empty page.
 */
internal class PodcastPageMapper {
    fun map(component: Component): AmaliaPodcastPageData {
        val page = component as? PageComponent ?: return AmaliaPodcastPageData(emptyList(), null, null)
        val meta = page.meta
        return AmaliaPodcastPageData(
            featured = page.featured.orEmpty().filterIsInstance<HeroComponent>().map(::mapHero),
            shareInfo = meta?.canonicalUrl?.let { AmaliaPodcastShareInfo(it, meta.title ?: page.title.orEmpty()) },
            metaData = meta?.pageNavpath?.let { AmaliaPodcastMetaData(it, meta.title ?: page.title.orEmpty()) },
        )
    }

    private fun mapHero(hero: HeroComponent) = AmaliaPodcastHeroData(
        title = hero.title.orEmpty(),
        imageUrl = hero.posterImage?.buildUrl().orEmpty(),
        backgroundImageUrl = hero.backgroundImage?.buildUrl().orEmpty(),
        description = hero.description,
        descriptionHtml = hero.description,
        callToActionText = hero.callToActionText,
        // the hero links to its series' page; the series id is the link's last path segment
        seriesId = hero.link?.to?.substringAfterLast('/'),
    )
}
