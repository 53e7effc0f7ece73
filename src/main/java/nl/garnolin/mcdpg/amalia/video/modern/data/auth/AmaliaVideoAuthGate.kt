package nl.garnolin.mcdpg.amalia.video.modern.data.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayableContent

/**
 * Client-side gate that asks the auth provider whether playback is allowed.
 *
 * The auth checks have an internal timeout, returning false in case the auth provider
 * doesn't answer in time.
 *
 */
class AmaliaVideoAuthGate(
    private val authProvider: MCDPGAuthProvider,
    private val monitor: Monitor,
) {

    /**
     * Checks whether the video is allowed to autoplay.
     */
    suspend fun canAutoPlay(playable: AmaliaVideoPlayable): Boolean {
        // The Ad check comes first, so ads bypass both the livestream rule and the provider call.
        return when {
            // Ads are always allowed
            playable.playableContent is AmaliaVideoPlayableContent.Ad -> true

            // Not allowed for livestreams
            isLiveEvent(playable) -> false

            // Can the user play it?
            else -> withTimeoutOrFalse { checkAutoPlayAllowed(playable) }
        }
    }

    /**
     * Checks whether the video is allowed to be played by the user.
     */
    suspend fun canPlay(playable: AmaliaVideoPlayable): Boolean {
        return when {
            // Ads are always allowed
            playable.playableContent is AmaliaVideoPlayableContent.Ad -> true

            // Request playback authorisation from the provider
            else -> withTimeoutOrFalse { checkPlayAllowed(playable) }
        }
    }

    private suspend fun checkAutoPlayAllowed(playable: AmaliaVideoPlayable): Boolean {
        // Unlike canPlay, a missing production id always denies autoplay, even for FREE content.
        val contentId = playable.production?.id ?: return false
        val content = playable.toAuthContent(contentId)
        val authResult = authProvider.checkPlaybackAuthorisation(content)

        return authResult.getResult()
    }

    private suspend fun checkPlayAllowed(playable: AmaliaVideoPlayable): Boolean {
        // Without a production id the provider is never asked. Playback is allowed only when the
        // auth level is FREE.
        val contentId = playable.production?.id ?: return playable.authLevel == AmaliaVideoAuthLevel.FREE
        val content = playable.toAuthContent(contentId)
        val authResult = authProvider.requestPlaybackAuthorisation(content)

        return authResult.getResult()
    }

    private fun MCDPGAuthProviderResponse.getResult(): Boolean {
        // Only Success.Allowed grants access, so any other Success variant yields false. A Failure
        // is reported to the monitor and also denies.
        return when (this) {
            is MCDPGAuthProviderResponse.Success -> this == MCDPGAuthProviderResponse.Success.Allowed
            is MCDPGAuthProviderResponse.Failure -> {
                monitor.sendException(exception)
                false
            }
        }
    }

    /**
     * Any live event with a start timestamp counts, whether or not the stream has started yet.
     */
    private fun isLiveEvent(playable: AmaliaVideoPlayable) =
        playable.production?.liveEvent?.startDateTimestampMs != null

    private fun AmaliaVideoPlayable.toAuthContent(contentId: String): MCDPGVideoAuthContent {
        return when (authLevel) {
            AmaliaVideoAuthLevel.AUTHENTICATED -> MCDPGVideoAuthContent.Authenticated(contentId)
            AmaliaVideoAuthLevel.SUBSCRIBED -> MCDPGVideoAuthContent.Subscribed(contentId)
            AmaliaVideoAuthLevel.FREE -> MCDPGVideoAuthContent.Free(contentId)
        }
    }

    private suspend fun withTimeoutOrFalse(block: suspend CoroutineScope.() -> Boolean): Boolean {
        return try {
            // A timeout becomes false instead of cancelling the caller. Only
            // TimeoutCancellationException is caught, so any other cancellation of the calling
            // coroutine still propagates.
            withTimeout(TIMEOUT_MS) { block() }
        } catch (e: TimeoutCancellationException) {
            monitor.sendException(e)
            false
        }
    }

    companion object {
        /**
         * 5000 ms (5 s) covers one whole provider check.
         */
        const val TIMEOUT_MS = 5000L
    }
}
