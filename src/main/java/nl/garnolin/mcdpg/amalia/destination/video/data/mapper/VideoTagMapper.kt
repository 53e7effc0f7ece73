package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Tag
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTagData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTagType

/**
 * Maps a tag; its icon names the kind of chip (recent, popular, or a plain one).
 */
internal class VideoTagMapper(private val linkMapper: VideoLinkMapper) {
    fun map(tag: Tag) = AmaliaVideoTagData(
        title = tag.title.orEmpty(),
        icon = tag.icon,
        link = linkMapper.map(tag.link),
        type = AmaliaVideoTagType.entries.firstOrNull { it.name.equals(tag.icon, ignoreCase = true) } ?: AmaliaVideoTagType.REGULAR,
    )
}
