/*
 * Serializable navigation route that identifies a video segment page by its segment id, mountpoint
 * and wall type.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.segment

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType

/**
 * Serialization lets navigation carry these fields as route arguments; mountpoint and wall type
 * are encoded through the type map given where the route is registered.
 */
@Serializable
internal data class VideoSegmentPageRoute(
    val segmentId: String,
    val mountpoint: AmaliaVideoMountpoint,
    val wallType: AmaliaVideoWallType,
)
