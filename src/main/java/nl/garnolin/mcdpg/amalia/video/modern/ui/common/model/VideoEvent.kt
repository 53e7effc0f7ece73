/*
 * The events of a video frame, each carrying the loaded playable or the changed config where there
 * is one.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.model

import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerConfigState

/** What a video frame tells its [AmaliaVideoListener]. */
sealed interface VideoEvent {
    data class VideoLoaded(val playable: AmaliaVideoPlayable) : VideoEvent

    /**
     * It carries no data, so one object serves every completion.
     */
    data object VideoCompleted : VideoEvent

    data class ConfigChanged(val config: AmaliaVideoPlayerConfigState) : VideoEvent
}
