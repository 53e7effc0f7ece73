/*
 * Turns a carousel or grid-list container into at most one home section. Both public overloads
 * keep only the TileComponent items and pass them to the private method. That method picks the
 * section kind from the single tile type present and has HomeTileMapper build the items. A null
 * result means the container produces no section: its tiles mix types, it has no tiles, or its
 * type has no matching section.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home

import nl.garnolin.mcdpg.amalia.destination.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.sdk.ext.log

internal class HomeSectionMapper(
    private val homeTileMapper: HomeTileMapper,
) {
    fun mapToHomeSection(title: String?, container: CarouselComponent): HomeSectionData? {
        val tiles = container.content.filterIsInstance<TileComponent>()
        return mapToHomeSection(title, tiles)
    }

    fun mapToHomeSection(title: String?, container: GridListComponent): HomeSectionData? {
        val tiles = container.content.filterIsInstance<TileComponent>()
        return mapToHomeSection(title, tiles)
    }

    private fun mapToHomeSection(title: String?, tileComponents: List<TileComponent>): HomeSectionData? {
        // distinctBy keeps one tile per type, so tileTypes lists each type once. For example,
        // [Album, Album, Single] gives [Album, Single], which has size 2 and yields null.
        val tiles = tileComponents.distinctBy { it.type }
        val tileTypes = tiles.map { it.type }
        if (tileTypes.size > 1) {
            log("Multiple tile types detected in single list. This is confusing.")
            return null
        } else {
            // An empty tile list makes the elvis return null. The item mappers then get the full
            // tileComponents, not the deduplicated tiles, so every tile becomes an item.
            val homeSection: HomeSectionData? = when (tileTypes.firstOrNull() ?: return null) {
                TileComponent.Type.Album -> HomeSectionData.PodcastAlbum(title, homeTileMapper.mapToPodcastAlbums(tileComponents))
                TileComponent.Type.Single -> HomeSectionData.Episode(title, homeTileMapper.mapToPodcastEpisodes(tileComponents))
                TileComponent.Type.Highlight -> HomeSectionData.PodcastHighlight(title, homeTileMapper.mapToPodcastHighlights(tileComponents))
                TileComponent.Type.Hero -> null.also { log("Hero found, but no HomeSection to map it to") }
                // These types are logged and dropped, so containers made only of them add no
                // section to the home screen.
                TileComponent.Type.Row,
                TileComponent.Type.Bar,
                TileComponent.Type.PodcastRowItem,
                TileComponent.Type.Poster,
                TileComponent.Type.Square,
                TileComponent.Type.Responsive,
                -> null.also { log("Unexpected ${tileTypes.first().name} type tiles found for home section") }
                TileComponent.Type.Unknown -> null.also { log("Unexpected unknown type tiles found for home section") }
            }
            return homeSection
        }
    }
}
