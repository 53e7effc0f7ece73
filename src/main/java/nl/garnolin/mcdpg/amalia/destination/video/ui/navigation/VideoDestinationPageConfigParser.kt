package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationType

/**
 * Gives the page config of the destination's type: the play destination shows the mid-form wall,
 * the videos destination the short-form one; live mountpoints show the live wall.
 */
class VideoDestinationPageConfigParser(private val mountpoint: MCDPGVideoDestinationType) {
    fun getDefaultConfig(): AmaliaVideoPageConfig = AmaliaVideoPageConfig(
        mountpoint = AmaliaVideoMountpoint.CONTENT,
        wallType = when (mountpoint) {
            MCDPGVideoDestinationType.PLAY -> AmaliaVideoWallType.MID_FORM
            MCDPGVideoDestinationType.VIDEOS -> AmaliaVideoWallType.SHORT_FORM
        },
    )

    /**
     * The config of a stored mountpoint path; an unknown one gives the default config.
     */
    fun fromMountpoint(path: String?): AmaliaVideoPageConfig =
        when (val stored = AmaliaVideoMountpoint.entries.firstOrNull { it.path == path }) {
            null, AmaliaVideoMountpoint.CONTENT -> getDefaultConfig()
            else -> AmaliaVideoPageConfig(stored, AmaliaVideoWallType.LIVE)
        }
}
