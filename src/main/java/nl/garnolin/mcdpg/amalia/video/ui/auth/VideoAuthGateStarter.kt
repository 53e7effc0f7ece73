/*
 * Gates playback behind an authorisation check. playVideo turns the current source's content ID
 * and auth level into an auth content, asks the auth provider for authorisation, and starts the
 * player only when the answer is Allowed. Every outcome of playVideo goes through one callback,
 * which reports failures to the monitor and clears the isStarting flag so that a new call can
 * begin. checkIsAllowedToAutoPlay does the same lookup but only checks, without requesting, and
 * returns a boolean.
 */
package nl.garnolin.mcdpg.amalia.video.ui.auth

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalArgumentException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getAuthLevel
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getResolvedContentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

class VideoAuthGateStarter(
    private val authProvider: MCDPGAuthProvider,
    private val monitor: Monitor
) {
    /**
     * Guards playVideo against overlapping calls; it is set before any check and cleared only
     * inside the callback from createAllowedToPlayCallback.
     */
    private var isStarting: Boolean = false

    suspend fun playVideo(playerManager: PlayerManager) {
        if (isStarting) return

        isStarting = true

        val allowToPlayCallback = createAllowedToPlayCallback(playerManager)

        // Content that is already prepared plays at once as Allowed, which also resets isStarting.
        if (shouldSkipAuthorisationCheck(playerManager))
            return allowToPlayCallback(MCDPGAuthProviderResponse.Success.Allowed)

        // On a missing ID or type the helpers have already invoked the callback with a Failure, so
        // returning here leaves isStarting false.
        val contentId = getCurrentSourceContentId(playerManager, allowToPlayCallback) ?: return
        val content = getCurrentSourceAuthContentType(
            playerManager,
            contentId,
            allowToPlayCallback
        ) ?: return
        val result = authProvider.requestPlaybackAuthorisation(content)
        allowToPlayCallback(result)
    }

    /**
     * Has no isStarting guard and never starts playback; any missing data or provider failure
     * gives false.
     */
    suspend fun checkIsAllowedToAutoPlay(
        playerManager: PlayerManager
    ): Boolean {
        val contentId = getCurrentSourceContentId(playerManager) ?: return false
        val content = getCurrentSourceAuthContentType(playerManager, contentId) ?: return false
        return when (val response = authProvider.checkPlaybackAuthorisation(content)) {
            MCDPGAuthProviderResponse.Success.Allowed -> true
            MCDPGAuthProviderResponse.Success.NotAllowed -> false
            is MCDPGAuthProviderResponse.Failure -> {
                monitor.sendException(response.exception)
                false
            }
        }
    }

    private fun shouldSkipAuthorisationCheck(
        playerManager: PlayerManager
    ) = playerManager.contentState.isPrepared()

    /**
     * Returns the source's resolved content ID, or else sends an exception to the monitor, passes
     * a Failure to the callback if one is given, and returns null.
     */
    private fun getCurrentSourceContentId(
        playerManager: PlayerManager,
        allowToPlayCallback: ((MCDPGAuthProviderResponse) -> Unit)? = null
    ): String? {
        val contentId = playerManager.src?.getResolvedContentId()
        if (contentId != null) return contentId
        val exception = AmaliaIllegalArgumentException("Content ID is not available")
        monitor.sendException(exception)
        allowToPlayCallback?.invoke(MCDPGAuthProviderResponse.Failure(exception))
        return null
    }

    private fun getCurrentSourceAuthContentType(
        playerManager: PlayerManager,
        contentId: String,
        allowToPlayCallback: ((MCDPGAuthProviderResponse) -> Unit)? = null
    ): MCDPGAuthContent? {
        val authContentType = playerManager.src?.getAuthContentType(contentId)
        if (authContentType != null) return authContentType
        val exception = AmaliaIllegalArgumentException("Content type is not available")
        monitor.sendException(exception)
        allowToPlayCallback?.invoke(MCDPGAuthProviderResponse.Failure(exception))
        return null
    }

    /**
     * Allowed starts playback, NotAllowed does nothing, and Failure is sent to the monitor; in
     * every case isStarting is reset afterwards.
     */
    private fun createAllowedToPlayCallback(
        playerManager: PlayerManager
    ): (MCDPGAuthProviderResponse) -> Unit = { response: MCDPGAuthProviderResponse ->
        when (response) {
            MCDPGAuthProviderResponse.Success.Allowed -> {
                playerManager.play()
            }

            MCDPGAuthProviderResponse.Success.NotAllowed -> Unit
            is MCDPGAuthProviderResponse.Failure -> {
                monitor.sendException(response.exception)
            }
        }
        isStarting = false
    }

    /**
     * Only a VideoAmaliaMediaSource carries an auth level; any other source gives null, which
     * callers treat as a missing content type.
     */
    private fun AmaliaMediaSource.getAuthContentType(contentId: String): MCDPGAuthContent? {
        if (this !is VideoAmaliaMediaSource) return null

        // Maps the level name to its auth content; for example, a Subscribed level with ID x
        // becomes MCDPGVideoAuthContent.Subscribed(x).
        return when (AuthLevel.fromName(getAuthLevel())) {
            is AuthLevel.Free -> MCDPGVideoAuthContent.Free(contentId)
            is AuthLevel.Auth -> MCDPGVideoAuthContent.Authenticated(contentId)
            is AuthLevel.Subscribed -> MCDPGVideoAuthContent.Subscribed(contentId)
        }
    }
}
