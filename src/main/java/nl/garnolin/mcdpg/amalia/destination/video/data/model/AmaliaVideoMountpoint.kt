package nl.garnolin.mcdpg.amalia.destination.video.data.model

import kotlinx.serialization.Serializable

/**
 * Where the video pages are shown; [path] is sent in the mountpoint header.
 */
@Serializable
enum class AmaliaVideoMountpoint(val path: String) {
    CONTENT("content"),
    LIVE("live"),
    LIVE_SPORT("live-sport"),
}
