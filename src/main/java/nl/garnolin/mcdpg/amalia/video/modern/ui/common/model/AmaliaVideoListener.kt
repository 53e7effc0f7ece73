package nl.garnolin.mcdpg.amalia.video.modern.ui.common.model

import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerConfigState

/** Callbacks of a video frame; each does nothing unless overridden. */
interface AmaliaVideoListener {
    fun onVideoLoaded(playable: AmaliaVideoPlayable) {}

    fun onVideoStarted() {}

    fun onVideoCompleted() {}

    fun onConfigChanged(config: AmaliaVideoPlayerConfigState) {}
}
