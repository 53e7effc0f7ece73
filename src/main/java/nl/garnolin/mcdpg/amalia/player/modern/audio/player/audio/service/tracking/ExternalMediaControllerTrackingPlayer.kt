/*
 * Wraps a media3 player so that play and pause commands coming through the media session from the
 * media notification or the Auto companion controller are reported to control tracking before
 * being forwarded. Each check fetches the session lazily and asks it which controller issued the
 * request being handled.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.tracking

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.session.MediaSession

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking

internal class ExternalMediaControllerTrackingPlayer(
    player: Player,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
    private val controlTracking: AmaliaAudioPlayerModernControlTracking,
    private val getSession: () -> MediaSession?
) : ForwardingPlayer(player) {

    private fun isRequestFromNotificationOrAutoCompanion(): Boolean {
        // Returns false when no session is available or no controller request is in progress, as
        // with a call made directly on the player, so nothing is tracked then.
        return getSession()?.let { session ->
            session.controllerForCurrentRequest?.let { controllerInfo ->
                session.isAutoCompanionController(controllerInfo) ||
                    session.isMediaNotificationController(controllerInfo)
            }
        } ?: false
    }

    override fun play() {
        if (isRequestFromNotificationOrAutoCompanion()) {
            // With a current item it is mapped to a playable; without one, null is reported along
            // with the control.
            controlTracking.notifyControlClicked(
                currentMediaItem?.let { playableMediaItemMapper.toPlayable(it) },
                Control.NotificationPlay
            )
        }

        // Forwarding is unconditional and follows tracking, so the wrapped player receives the
        // command whoever sent it.
        super.play()
    }

    override fun pause() {
        if (isRequestFromNotificationOrAutoCompanion()) {
            controlTracking.notifyControlClicked(
                currentMediaItem?.let { playableMediaItemMapper.toPlayable(it) },
                Control.NotificationPause
            )
        }

        super.pause()
    }
}
