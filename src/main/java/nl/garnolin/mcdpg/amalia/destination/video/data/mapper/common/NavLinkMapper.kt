package nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common

import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink

/**
 * Maps [Link] response to [NavLink] domain model.
 */
class NavLinkMapper {
    /**
     * Maps [link] response to [NavLink] domain model.
     */
    fun mapToDomain(link: Link?): NavLink = link?.let {
        // A null link or a null 'to' both end in NavLink.None, because returning null from let
        // falls through to the elvis.
        val to = link.to ?: return@let null
        when (link.isExternal) {
            true -> NavLink.External(to)
            false -> NavLink.Internal(to)
        }
    } ?: NavLink.None

    /**
     * Maps [link] response to [NavLink.PodcastShow] domain model.
     * Only the part of the 'to' value before the "-" delimiter is kept.
     */
    fun mapPodcastShowLinkToDomain(link: Link?): NavLink = link?.let {
        val to = link.to ?: return@let null
        // A 'to' of "abc-123" gives "abc". A value with no "-" is kept whole, since
        // substringBefore returns the full string when the delimiter is missing.
        NavLink.PodcastShow(to.substringBefore("-"))
    } ?: NavLink.None
}
