package nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common

import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Tag
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TagData

/**
 * Maps [Tag] response to [TagData] domain model.
 */
class TagMapper(
    private val navLinkMapper: NavLinkMapper,
) {
    /**
     * Maps [tag] response to [TagData] domain model.
     */
    fun mapToTagData(tag: Tag) = TagData(
        icon = tag.icon,
        title = tag.title.orEmpty(),
        link = navLinkMapper.mapToDomain(tag.link),
    )
}
