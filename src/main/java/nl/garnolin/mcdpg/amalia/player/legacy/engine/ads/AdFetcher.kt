/*
 * Decides whether an ad plays before content for a media source and passes the outcome to
 * AdPlayerManager. fetch sends audio sources straight to "unavailable". For video sources, it runs
 * either a dummy ad call (when forceAdTagUrl is non-empty) or a targeted game or video ad call on
 * the IO dispatcher. Results are applied on the main dispatcher: an available ad is set and
 * maybePlay is called, while an unavailable ad sets the flag and starts content. A null source, or
 * a source of any other type, triggers nothing.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.DummyAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetGameAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetVideoAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import org.koin.core.parameter.parametersOf

internal class AdFetcher(
    private val adPlayerManager: AdPlayerManager,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Read through adPlayerManager on every access, so it always reflects that manager's current
     * playerManager.
     */
    val playerManager: PlayerManagerLegacy get() = adPlayerManager.playerManager
    /**
     * Lazy, so the state machine passed in is the one playerManager holds on first use; later
     * accesses reuse this same call object.
     */
    private val targetGameAdCall by lazy {
        // Injects a game ad call, that depends on the the current FSM of player manager
        AmaliaKoinContext.instance
            .requireKoin("Inject koin instances")
            .get<TargetGameAdCall> { parametersOf(playerManager.stateMachine) }
    }
    private val targetVideoAdCall by lazy {
        // Injects a video ad call, that depends on the the current FSM of player manager
        AmaliaKoinContext.instance
            .requireKoin("Inject koin instances")
            .get<TargetVideoAdCall> { parametersOf(playerManager.stateMachine) }
    }

    fun fetch(
        playerKey: String,
        mediaSource: AmaliaMediaSource?
    ) {
        // A null source, or any type other than audio or video, matches neither branch, so no ad
        // outcome is reported and content is not started here.
        if (mediaSource is AudioAmaliaMediaSource) {
            fetchForAudioMediaSource(
                playerKey = playerKey,
                audioMediaSource = mediaSource
            )
        } else if (mediaSource is VideoAmaliaMediaSource) {
            fetchForVideoMediaSource(
                playerKey = playerKey,
                videoSource = mediaSource
            )
        }
    }

    private fun fetchForAudioMediaSource(
        playerKey: String,
        audioMediaSource: AudioAmaliaMediaSource
    ) {
        // Runs synchronously on the caller's thread, so content playback starts before fetch
        // returns.
        adUnavailable("AudioMediaSource does not support ads")
    }

    private fun fetchForVideoMediaSource(
        playerKey: String,
        videoSource: VideoAmaliaMediaSource
    ) {
        // A null value and an empty string are both treated as "not forced".
        if ((forceAdTagUrl ?: "").isNotEmpty()) {
            // A forced ad tag URL is set, so the dummy ad call is used
            io.launch {
                // A new DummyAdCall is built for every fetch.
                val adCall = DummyAdCall(
                    stateMachine = playerManager.stateMachine,
                    mainDispatcher = mainDispatcher
                )
                val adTag = adCall.execute()
                // execute runs on the IO dispatcher; only the result is handed to the main
                // dispatcher.
                main.launch { adAvailable(adTag) }
            }
            return
        }

        io.launch {
            val call =
                if (videoSource is GameAdMediaSource) {
                    targetGameAdCall.execute(playerKey, videoSource)
                } else {
                    targetVideoAdCall.execute(playerKey, videoSource)
                }
            // Every emission is inspected. Idle and Fetching are skipped, each Ready or Error
            // emission launches its own main-thread handling, and a null state falls into the
            // empty else branch.
            call.collect { mediaSource ->
                val adResponse = mediaSource.extra?.adResponse
                when (adResponse?.state) {
                    is NetworkState.Idle,
                    is NetworkState.Fetching -> {
                        // Do nothing
                        return@collect
                    }
                    is NetworkState.Ready -> {
                        // The result is handled on the main dispatcher
                        main.launch {
                            val ad = adResponse.result
                            if (ad != null) {
                                // A Ready result with an empty URL counts as unavailable rather
                                // than being passed to the ad player.
                                if (ad.url().isNotEmpty()) {
                                    adAvailable(ad)
                                } else {
                                    adUnavailable("Ad Url is empty")
                                }
                            } else {
                                adUnavailable("Ad result is null")
                            }
                        }
                        return@collect
                    }
                    is NetworkState.Error -> {
                        main.launch {
                            // The state object is interpolated into the reason text.
                            adUnavailable("Ad Call Error: ${adResponse.state}")
                        }
                        return@collect
                    }
                    else -> {}
                }
            }
        }
    }

    private fun adAvailable(ad: Ad) {
        // The ad is stored before maybePlay, so maybePlay can see it.
        adPlayerManager.setAd(ad)
        adPlayerManager.maybePlay()
    }

    private fun adUnavailable(reason: String) {
        // The unavailable flag is set before content starts, so the ad player already knows there
        // is no ad.
        adPlayerManager.setAdUnavailable(true)
        playerManager.playContent()
    }

    /**
     * Each access creates a fresh CoroutineScope, so launched jobs are not held in a shared scope
     * that could cancel them together.
     */
    private val io get() = CoroutineScope(ioDispatcher)
    private val main get() = CoroutineScope(mainDispatcher)

    /**
     * Shared by every AdFetcher instance and mutable from anywhere; it is read at each video
     * fetch.
     */
    companion object {
        // When set, the dummy ad call is used instead of the targeted ad calls
        var forceAdTagUrl: String? = null
    }
}
