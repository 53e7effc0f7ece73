/*
 * Gives an empty default body to each listed StateMachine.StateListener callback. An implementer
 * can then override only the callbacks it cares about, such as onStateChanged or onError, and
 * leave the rest as no-ops.
 */
package nl.garnolin.mcdpg.amalia.core.player.state

import androidx.media3.common.text.Cue
import nl.garnolin.mcdpg.amalia.model.AnalyticsEvent
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.state.VideoFormat

interface DefaultStateListener : StateMachine.StateListener {
    override fun onProgressChanged(progress: Progress) {}

    override fun onError(amaliaException: AmaliaException) {}

    override fun onStateChanged(state: ContentState) {}
    override fun onAdStateChanged(key: String, adState: nl.garnolin.mcdpg.amalia.state.AdState) {}
    override fun onUiStateChanged(uiState: UIState) {}
    override fun onControlClicked(control: Control) {}
    override fun onAdProgressChanged(progress: Progress) {}
    override fun onAnalyticsEvent(event: AnalyticsEvent) {}
    override fun onVideoFormatChanged(videoFormat: VideoFormat) {}
    override fun onCues(cues: List<Cue>) {}
    override fun onAppEnteredForeground() {}
    override fun onAppEnteredBackground() {}
}
