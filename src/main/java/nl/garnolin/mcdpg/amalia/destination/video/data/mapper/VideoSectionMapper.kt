/*
 * Partitions the section's content into loose tiles and other components, maps the others in
 * order, and puts the loose tiles last in one grid list, whatever their original position.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import nl.garnolin.mcdpg.amalia.destination.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData.ListType

/**
 * Maps a section: its title, subtitle and link head the first list inside it; tiles standing
 * directly in the section form a grid list.
 */
internal class VideoSectionMapper(
    private val componentMapper: VideoComponentMapper,
    private val linkMapper: VideoLinkMapper,
    private val tileMapper: VideoTileMapper,
) {
    fun map(section: SectionComponent): List<AmaliaVideoComponent> {
        // A section without a title gets no header, even if it has a subtitle or a link.
        var header = section.title?.let {
            AmaliaVideoHeaderData(it, section.subTitle, section.link?.title, linkMapper.map(section.link))
        }
        val (tiles, others) = section.content.partition { it is TileComponent }
        return buildList {
            others.forEach { component ->
                componentMapper.map(component, header)?.let { add(it); header = null }
            }
            tiles.mapNotNull { tileMapper.map(ListType.List, it, null) }.takeIf { it.isNotEmpty() }
                ?.let { add(AmaliaVideoGridListData(header, it)) }
        }
    }
}
