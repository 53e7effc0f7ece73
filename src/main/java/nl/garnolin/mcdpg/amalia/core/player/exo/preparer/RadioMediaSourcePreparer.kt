/*
 * Prepares a radio stream for playback by converting the source's stream value to a URI, appending
 * query parameters for consent, player ID, listener ID and the current time, and handing the
 * resulting media item to the player. The item itself is built by the injected factory from the
 * source and the finished URI. Any AmaliaException raised along the way goes to the player's state
 * machine instead of propagating to the caller.
 */
package nl.garnolin.mcdpg.amalia.core.player.exo.preparer

import android.net.Uri
import consent.TcfStringSource
import nl.garnolin.mcdpg.amalia.core.ext.toUri
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.mediaitem.AmaliaMediaItemFactory
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoInvalidUrlSourceException

class RadioMediaSourcePreparer(
    private val playerManager: PlayerManager,
    private val mediaItemFactory: AmaliaMediaItemFactory,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
) {

    fun prepare(mediaSource: RadioMediaSource) {
        try {
            val radioUri = mediaSource.stream.toUri()
            // A null URI aborts preparation with an invalid-URL exception, which the catch below
            // then hands to the state machine.
            radioUri ?: throw AmaliaVideoInvalidUrlSourceException()
            val streamUri = buildStreamUri(radioUri)
            val mediaItem = mediaItemFactory.createMediaItem(
                mediaSource,
                streamUri
            )
            // If the player is null, no item is set and no error is reported. The second argument
            // is true only when persistentPosition is exactly true, so null counts as false.
            playerManager.player?.setMediaItem(
                mediaItem,
                mediaSource.playbackOptions.persistentPosition == true,
                mediaSource.isLive()
            )
        } catch (ex: AmaliaException) {
            handleException(ex)
        }
    }

    private fun handleException(ex: Exception) {
        playerManager.stateMachine.onException(ex)
    }

    /**
     * Starts from a builder holding every part of the given URI, so its existing query parameters
     * are kept and the new ones are appended after them.
     */
    private fun buildStreamUri(uri: Uri): Uri {
        val uriBuilder = uri.buildUpon()
        // Consent parameters are only added when a consent string is available
        TcfStringSource.getConsentStringProvider()?.invoke()?.let { userConsent ->
            uriBuilder.appendQueryParameter(KEY_USER_GDPR, "true")
            uriBuilder.appendQueryParameter(KEY_USER_CONSENT, userConsent)
        }
        uriBuilder.appendQueryParameter(KEY_PLAYER_ID, VALUE_PLAYER_ID)
        uriBuilder.appendQueryParameter(KEY_LISTENER_ID, deviceIdProvider.deviceId)
        // Because this value is the current epoch second, two calls in different seconds produce
        // different URIs for the same stream.
        uriBuilder.appendQueryParameter(KEY_SKEY, getTimeInSeconds().toString())
        return uriBuilder.build()
    }

    /**
     * Returns the current time in seconds since UNIX Epoch
     */
    private fun getTimeInSeconds(): Long {
        // Integer division drops the milliseconds, so 1700000000999 ms becomes 1700000000 s.
        return System.currentTimeMillis() / MILLIS_IN_SECOND
    }

    companion object {
        private const val VALUE_PLAYER_ID = "amalia_player_android"
        private const val KEY_USER_GDPR = "aw_0_req.gdpr"
        private const val KEY_USER_CONSENT = "aw_0_req.userConsentV2"
        private const val KEY_PLAYER_ID = "aw_0_1st.playerid"
        private const val KEY_LISTENER_ID = "listenerId"
        private const val KEY_SKEY = "aw_0_1st.skey"
        private const val MILLIS_IN_SECOND = 1000L
    }
}
