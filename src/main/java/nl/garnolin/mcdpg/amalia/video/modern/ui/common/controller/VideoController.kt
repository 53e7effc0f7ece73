/*
 * Lists each action the video controls can take on a player: play, pause, seek and volume, picking
 * quality and subtitle tracks, and following a click-out. Implementations expose the resulting
 * VideoControllerState through state, which the controls, track sheet and click-out composables
 * render.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.controller

import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoClickout
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrack

/**
 * What the video composables (controls, track sheet, click-out) ask of a player; [state] is what
 * they show.
 */
public interface VideoController {
    public val state: VideoControllerState

    public fun disableSubtitleTrack()

    public fun hideTrackPicker()

    public fun onClickOut(clickout: AmaliaVideoClickout)

    public fun onPause()

    public fun onPlay()

    public fun onSeek(fraction: Float)

    public fun onSeekStart()

    public fun onSeekStop()

    public fun selectAdaptiveQuality()

    public fun selectTrack(track: AmaliaVideoTrack)

    public fun setVolume(volume: AmaliaPlayerVolume)

    public fun showQualityPicker(tracks: List<AmaliaVideoTrack.VideoTrack>)

    public fun showSubtitlesPicker(tracks: List<AmaliaVideoTrack.SubtitleTrack>)

    public fun toggleInterface()

    public fun togglePlay()

    public fun toggleVolume()
}
