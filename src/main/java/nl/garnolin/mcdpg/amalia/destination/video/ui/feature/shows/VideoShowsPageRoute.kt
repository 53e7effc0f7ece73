package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType

/**
 * Type-safe navigation route for a shows page.
 *
 * Constructing a specific instance of this class is equivalent to "describing" a path into the shows.
 *
 * @property mountpoint The mountpoint the shows page is displayed in.
 * @property wallType The wall type of the shows page.
 */
@Serializable
public data class VideoShowsPageRoute internal constructor(
    public val mountpoint: AmaliaVideoMountpoint,
    public val wallType: AmaliaVideoWallType,
)
