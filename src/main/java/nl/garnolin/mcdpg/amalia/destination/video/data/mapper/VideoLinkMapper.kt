package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.network.response.VideoLinkResponse

/**
 * Maps a link to where it leads: outside the app, a podcast show (path "podcast/<id>-..."), the
 * podcast destination ("podcast"), or a page of this destination.
 */
internal class VideoLinkMapper {
    fun map(link: VideoLinkResponse?): AmaliaVideoNavLink {
        val to = link?.to ?: return AmaliaVideoNavLink.None
        val path = to.trim('/')
        return when {
            link.isExternal -> AmaliaVideoNavLink.External(to)
            path == PODCAST -> AmaliaVideoNavLink.PodcastDestination
            path.startsWith("$PODCAST/") -> AmaliaVideoNavLink.PodcastShow(path.removePrefix("$PODCAST/").substringBefore("-"))
            else -> AmaliaVideoNavLink.Internal(to)
        }
    }

    private companion object {
        const val PODCAST = "podcast"
    }
}
