package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * The mountpoint and wall that a page is loaded for.
 */
data class AmaliaVideoPageConfig(
    val mountpoint: AmaliaVideoMountpoint,
    val wallType: AmaliaVideoWallType,
)
