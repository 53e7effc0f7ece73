package nl.garnolin.mcdpg.amalia.video.modern.ui.render

import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable

/** What a render frame shows: nothing yet, or its video. */
public sealed interface VideoRenderFrameState {
    public data object IdleState : VideoRenderFrameState

    public data class ContentState(val playable: AmaliaVideoPlayable) : VideoRenderFrameState
}
