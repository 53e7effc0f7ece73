/*
 * Applies a media source's playback options (autoplay, mute and saved playback speed) to the
 * player manager. Embed use cases take their options from the production info, and all other
 * sources use the source's own options. Autoplay is gated in one of two ways. If a
 * preAutoPlayCheck is supplied, or the source has no production info, autoplay depends only on the
 * option and that check. Otherwise it depends on comparing the production's auth level with the
 * user's level. Mute and speed are applied in every case, right after the autoplay step is
 * started. The autoplay step itself runs asynchronously.
 */
package nl.garnolin.mcdpg.amalia.core.player.playbackoptions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.getProductionInfo
import nl.garnolin.mcdpg.amalia.mediasource.ext.getUser
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

/**
 * A class that handles the applying of [PlaybackOptions] to the [PlayerManager]
 *
 * @param playerManager the [PlayerManager] to alter according to the playback options.
 * @param preAutoPlayCheck optional check that will be called before an autoplay is fired:
 * when implemented, authLevel handling of PlaybackOptions will be omitted.
 * @param audioPlaybackSpeedRepository [AudioPlaybackSpeedRepository] used to apply persisted playback speed
 */
class PlaybackOptionsHandler(
    internal val playerManager: PlayerManager,
    private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepository,
    private val preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)? = null,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * handleAutoPlay runs its possibly suspending check in ioScope and only then moves to
     * mainScope to call play, so play always runs on mainDispatcher.
     */
    private val mainScope = CoroutineScope(mainDispatcher)
    private val ioScope = CoroutineScope(ioDispatcher)

    fun handlePlaybackOptions(source: AmaliaMediaSource) {
        // When there is no production info, the run branch applies the source's own options with
        // no auth gating.
        source.getProductionInfo()?.let { productionInfo ->
            val playbackOptions =
                if (isEmbedUsecase(source)) {
                    productionInfo.options
                } else {
                    source.playbackOptions
                }

            if (preAutoPlayCheck != null) {
                // handle PlaybackOptions only by autoplay, mute and playback speed.
                // AutoPlay will be fired based on the preAutoPlayCheck method, not the authLevel
                handleNonAuthPlaybackOptions(playbackOptions)
            } else {
                val authLevel = AuthLevel.fromName(productionInfo.authLevel)
                val userLevel = AuthLevel.fromName(source.getUser()?.level ?: "")

                handleAuthPlaybackOptions(playbackOptions, authLevel, userLevel)
            }
        } ?: run {
            handleNonAuthPlaybackOptions(source.playbackOptions)
        }
    }

    private fun handleAuthPlaybackOptions(
        playbackOptions: PlaybackOptions,
        authLevel: AuthLevel,
        userLevel: AuthLevel
    ) {
        handleAutoPlayLevels(
            authLevel = authLevel,
            userLevel = userLevel,
            options = playbackOptions,
        )
        handleCommonPlaybackOptions(playbackOptions)
    }

    private fun handleNonAuthPlaybackOptions(playbackOptions: PlaybackOptions) {
        handleAutoPlay(playbackOptions)
        handleCommonPlaybackOptions(playbackOptions)
    }

    private fun handleCommonPlaybackOptions(playbackOptions: PlaybackOptions) {
        handleAutoMute(playbackOptions)
        handlePersistedAudioPlaybackSpeed()
    }

    private fun handleAutoPlayLevels(
        authLevel: AuthLevel,
        userLevel: AuthLevel,
        options: PlaybackOptions
    ) {
        // Dispatch is on the name string. For "authenticated", autoplay starts only if the user's
        // level compares at or above the required level. "subscribed" never autoplays from here,
        // and any other name also skips autoplay, although mute and speed are still applied
        // afterwards.
        when (authLevel.name) {
            "authenticated" -> if (userLevel >= authLevel) {
                handleAutoPlay(options)
            }

            "free" -> handleAutoPlay(options)
            "subscribed" -> Unit
        }
    }

    /**
     * With no preAutoPlayCheck, canAutoplay defaults to true, so only options.autoPlay decides. A
     * null autoPlay is treated like false. Because the work is launched, play may happen after
     * mute and speed have already been set.
     */
    private fun handleAutoPlay(options: PlaybackOptions): Job = ioScope.launch {
        val canAutoplay = preAutoPlayCheck?.invoke(playerManager) ?: true
        if (options.autoPlay == true && canAutoplay) {
            mainScope.launch {
                playerManager.play()
            }
        }
    }


    private fun handleAutoMute(options: PlaybackOptions) {
        // Only an explicit true mutes the player. A false or null value leaves the current mute
        // state unchanged rather than unmuting.
        options.autoMute?.takeIf { mute -> mute }?.also { playerManager.setMuted(true) }
    }

    private fun handlePersistedAudioPlaybackSpeed() {
        // The check uses the manager's current src, not the source passed to
        // handlePlaybackOptions. With the mapping below, only podcast and Omny sources get the
        // stored speed.
        if (playerManager.src.isPlaybackSpeedSupported()) {
            playerManager.setPlaybackSpeed(audioPlaybackSpeedRepository.speed)
        }
    }

    /**
     * This when has no else branch, so any new AmaliaMediaSource type must be listed here before
     * the code compiles. A null source reports no speed support.
     */
    private fun AmaliaMediaSource?.isPlaybackSpeedSupported(): Boolean {
        return when (this) {
            is MyChannelsPodcastMediaSource -> true
            is OmnyMediaSource -> true
            is RadioMediaSource -> false
            is GameAdMediaSource -> false
            is UrlAdMediaSource -> false
            is MyChannelsMediaSource -> false
            is ProductionMediaSource -> false
            is UrlMediaSource -> false
            null -> false
        }
    }

    private fun isEmbedUsecase(amaliaMediaSource: AmaliaMediaSource): Boolean {
        val usecase = amaliaMediaSource.usecase
        // A ZiggoUsecase counts as embed only when the client use case it wraps is itself an
        // EmbedUsecase.
        return usecase is EmbedUsecase || (usecase is ZiggoUsecase && usecase.clientUsecase is EmbedUsecase)
    }
}
