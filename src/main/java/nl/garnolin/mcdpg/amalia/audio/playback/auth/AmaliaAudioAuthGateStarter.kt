/*
 * Gates the start of audio playback behind an authorisation check. playAudioContent skips the
 * check when the player already holds content. Otherwise it maps the player's playable and asks
 * the auth provider. onAuthResult then plays from the resume position only on Allowed, reports
 * failures to the monitor, and passes the response to the caller. The isStarting flag drops calls
 * that overlap a start in progress; it is cleared in onAuthResult or when an exception escapes.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

internal class AmaliaAudioAuthGateStarter(
    private val authProvider: MCDPGAuthProvider,
    private val authContentMapper: AuthAudioContentMapper,
    private val monitor: Monitor,
) {
    /**
     * While true, new calls return at once and never invoke onResult, so an overlapping request
     * gets no callback.
     */
    private var isStarting = false

    suspend fun playAudioContent(player: AmaliaAudioPlayer, onResult: (MCDPGAuthProviderResponse) -> Unit) {
        if (isStarting) {
            return
        }

        isStarting = true

        try {
            if (shouldSkipAuthCheck(player)) {
                onAuthResult(player, onResult, MCDPGAuthProviderResponse.Success.Allowed)
            } else {
                val response =
                    authProvider.requestPlaybackAuthorisation(
                        authContentMapper.from(player.playable),
                    )
                onAuthResult(player, onResult, response)
            }
        } catch (e: Throwable) {
            isStarting = false
            throw e
        }
    }

    // Content that is already loaded in the player was authorised before
    private fun shouldSkipAuthCheck(player: AmaliaAudioPlayer): Boolean =
        when (player.stateFlow.value.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content -> true
            is AmaliaAudioPlayerPlaybackState.Inactive -> false
        }

    private fun onAuthResult(player: AmaliaAudioPlayer, onResult: (MCDPGAuthProviderResponse) -> Unit, response: MCDPGAuthProviderResponse) {
        when (response) {
            MCDPGAuthProviderResponse.Success.Allowed -> {
                player.play(AmaliaAudioPlayerStartPosition.Resume)
            }
            MCDPGAuthProviderResponse.Success.NotAllowed -> {
                // don't play
            }
            is MCDPGAuthProviderResponse.Failure -> {
                // A failed check is reported and nothing plays; the caller still receives the
                // failure through onResult.
                monitor.sendException(response.exception)
            }
        }
        // The flag is cleared before the callback runs, so a start requested from onResult is not
        // dropped as a duplicate.
        isStarting = false
        onResult.invoke(response)
    }
}
