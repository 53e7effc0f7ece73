/*
 * Serializable navigation route for the show page, carrying the show id and the mountpoint and
 * wall type that make up its page config.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType

@Serializable
internal data class VideoShowPageRoute(
    val showId: String,
    val mountpoint: AmaliaVideoMountpoint,
    val wallType: AmaliaVideoWallType,
)
