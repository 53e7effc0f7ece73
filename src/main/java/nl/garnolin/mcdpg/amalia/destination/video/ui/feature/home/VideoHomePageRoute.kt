package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType

/**
 * Both fields must be serializable types for this route to serialize.
 */
@Serializable
data class VideoHomePageRoute(
    val mountpoint: AmaliaVideoMountpoint,
    val wallType: AmaliaVideoWallType
)
