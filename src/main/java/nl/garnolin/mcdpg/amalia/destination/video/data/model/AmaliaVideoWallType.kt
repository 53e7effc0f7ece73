package nl.garnolin.mcdpg.amalia.destination.video.data.model

import kotlinx.serialization.Serializable

/**
 * The wall the pages come from; [path] follows /widgets/v1/ in each endpoint.
 */
@Serializable
enum class AmaliaVideoWallType(val path: String) {
    SHORT_FORM("shortform"),
    MID_FORM("midform"),
    LIVE("live"),
}
