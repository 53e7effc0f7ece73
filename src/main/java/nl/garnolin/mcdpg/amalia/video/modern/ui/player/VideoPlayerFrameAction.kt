/*
 * Lists the requests a user can make of a video frame. Play and Replay carry the playable to act
 * on. A recommendation click carries a production instead of a playable.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.player

import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoProduction

/** What the user asks of a video frame. */
sealed interface VideoPlayerFrameAction {
    data class Play(val playable: AmaliaVideoPlayable) : VideoPlayerFrameAction

    data class Replay(val playable: AmaliaVideoPlayable) : VideoPlayerFrameAction

    data class RecommendationClick(val production: AmaliaVideoProduction) : VideoPlayerFrameAction
}
