/*
 * Gates audio playback behind an authorization check. playAudioContent plays prepared content
 * directly, fails early when the source is not audio or its auth content cannot be mapped, and
 * otherwise asks the auth provider. Every path ends in one shared callback. That callback plays
 * only on Allowed, reports failures to the monitor, clears isStarting and then calls onFinished.
 * While a start is pending, further calls return without doing anything.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalArgumentException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

internal class AudioAuthGateStarter(
    private val authProvider: MCDPGAuthProvider,
    private val authContentMapper: AuthAudioContentMapper,
    private val monitor: Monitor,
) {
    /**
     * Set at the start of each attempt and cleared only inside the response callback, so it stays
     * true until a response arrives.
     */
    private var isStarting: Boolean = false

    suspend fun playAudioContent(
        manager: PlayerManager,
        onFinished: () -> Unit,
    ) {
        if (isStarting) return

        isStarting = true

        val allowedToPlayCallback: (MCDPGAuthProviderResponse) -> Unit = createAllowedToPlayCallback(manager, onFinished)

        // Content that is already prepared skips the provider and is treated as allowed.
        if (shouldSkipAuthCheck(manager)) {
            allowedToPlayCallback(MCDPGAuthProviderResponse.Success.Allowed)
            return
        }

        val audioMediaSource = getAudioMediaSource(manager)
        // Failures are passed to the callback rather than thrown, so the flag is still cleared and
        // onFinished still runs.
        if (audioMediaSource == null) {
            val exception = AmaliaIllegalArgumentException(
                "MediaSource is not set or not a valid [AudioAmaliaMediaSource]",
            )
            allowedToPlayCallback(MCDPGAuthProviderResponse.Failure(exception))
            return
        }

        val content = authContentMapper.from(audioMediaSource)
        if (content == null) {
            val exception = AmaliaIllegalStateException("AuthContent could not being created. Id or type might be invalid.")
            allowedToPlayCallback(MCDPGAuthProviderResponse.Failure(exception))
            return
        }

        // The callback runs whenever the provider answers, which may be after this function
        // returns.
        authProvider.isAllowedToPlay(content, allowedToPlayCallback)
    }

    private fun createAllowedToPlayCallback(
        manager: PlayerManager,
        onFinished: () -> Unit,
    ): (MCDPGAuthProviderResponse) -> Unit =
        { response ->
            when (response) {
                // A NotAllowed answer neither plays nor reports; only the flag reset and
                // onFinished follow.
                MCDPGAuthProviderResponse.Success.NotAllowed -> Unit
                MCDPGAuthProviderResponse.Success.Allowed -> manager.play()
                is MCDPGAuthProviderResponse.Failure -> monitor.sendException(response.exception)
            }
            isStarting = false
            onFinished()
        }

    private fun getAudioMediaSource(manager: PlayerManager): AudioAmaliaMediaSource? {
        return manager.src as? AudioAmaliaMediaSource
    }

    private fun shouldSkipAuthCheck(manager: PlayerManager) = manager.contentState.isPrepared
}
