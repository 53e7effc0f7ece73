/*
 * Navigation route for the playlist page, carrying the playlist id plus the mountpoint and wall
 * type that the page combines into its config.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType

@Serializable
internal data class VideoPlaylistPageRoute(
    val playlistId: String,
    val mountpoint: AmaliaVideoMountpoint,
    val wallType: AmaliaVideoWallType,
)
