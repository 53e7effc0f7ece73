/*
 * Maps each child through VideoTileMapper and wraps the tiles that survive, with the given header,
 * in one list widget. Carousels and podcast carousels tag their tiles as swimlanes and grid lists
 * tag theirs as lists, so the teaser meta data tells them apart.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import nl.garnolin.mcdpg.amalia.destination.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.PodcastCarouselComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPeldeRioData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData.ListType
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent

/**
 * Maps the components that hold tiles: a carousel, a grid list and a podcast carousel. A component
 * whose tiles all drop out maps to null.
 */
internal class VideoComponentMapper(private val tileMapper: VideoTileMapper) {
    /**
     * A podcast carousel keeps only podcast show tiles and passes on just the header's title. A
     * carousel of three squares therefore maps to null, as does a component of any other type.
     */
    fun map(component: Component, header: AmaliaVideoHeaderData?): AmaliaVideoComponent? = when (component) {
        is CarouselComponent -> mapTiles(component.content, ListType.Swimlane)?.let { AmaliaPeldeRioData(header, it) }
        is GridListComponent -> mapTiles(component.content, ListType.List)?.let { AmaliaVideoGridListData(header, it) }
        is PodcastCarouselComponent -> mapTiles(component.content, ListType.Swimlane)
            ?.filterIsInstance<AmaliaPodcastShowData>()?.takeIf { it.isNotEmpty() }?.let { AmaliaPodcastCarouselData(header?.title, it) }
        else -> null
    }

    /**
     * tileMapper gets null meta data so each tile builds its own from listType; empty content, or
     * content with no mappable tiles, gives null rather than an empty list.
     */
    fun mapTiles(content: List<Component>, listType: ListType): List<AmaliaVideoTileComponent>? =
        content.mapNotNull { tileMapper.map(listType, it, null) }.takeIf { it.isNotEmpty() }
}
