/*
 * Decides whether a media source gets an ad and reports the result to AdPlayerManager: either it
 * stores the ad and asks for playback, or it flags the ad as unavailable and starts content
 * playback. Audio sources never get ads. Video sources first need sufficient TCF consent. They
 * then use either the dummy call, when forceAdTagUrl is non-empty, or a targeted game or video
 * call chosen by source type. Calls run on ioDispatcher, and results are handed over on
 * mainDispatcher.
 */
package nl.garnolin.mcdpg.amalia.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.DummyAdCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.TargetGameAdCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.TargetVideoAdCall
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.koin.core.parameter.parametersOf

class AdFetcher(
    private val adPlayerManager: AdPlayerManager,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {
    val playerManager: PlayerManager
        get() = adPlayerManager.playerManager

    /**
     * Fetch a [Ad] (in the form of [Ad.Url]) for the given [AmaliaMediaSource].
     * The result will be passed to the [AdPlayerManager] for further processing.
     */
    fun fetch(source: AmaliaMediaSource) {
        // A source that is neither audio nor video matches no branch, so nothing is fetched and no
        // outcome is reported.
        when (source) {
            is AudioAmaliaMediaSource -> fetchForAudioMediaSource(source)
            is VideoAmaliaMediaSource -> fetchForVideoMediaSource(source)
        }
    }

    private fun fetchForAudioMediaSource(source: AudioAmaliaMediaSource) {
        adUnavailable("AudioMediaSource does not support ads")
    }

    private fun fetchForVideoMediaSource(source: VideoAmaliaMediaSource) {
        // Without consent, the state machine is notified first, and then content plays without an
        // ad.
        if (!TCFChecker.isSufficientConsentGiven()) {
            playerManager.stateMachine.onInsufficientConsentGiven()
            return adUnavailable("Insufficient consent given")
        }
        // Null and empty are treated alike: both lead to the real targeted call.
        val forceUrl = forceAdTagUrl.orEmpty()
        when {
            // a forced ad tag url is set: use the dummy ad call instead of the real one
            forceUrl.isNotEmpty() -> {
                io.launch {
                    val ad = DummyAdCall(playerManager.stateMachine, mainDispatcher).execute()
                    main.launch {
                        adAvailable(ad)
                    }
                }
            }

            else ->
                io.launch {
                    // Game ad sources use the game call, and all other video sources use the video
                    // call; both return a flow that is collected below.
                    val ads = when (source) {
                        is GameAdMediaSource -> targetGameAdCall.execute(source)
                        else -> targetVideoAdCall.execute(source)
                    }

                    // Emissions with no ad response or state are skipped, and Idle or Fetching
                    // states are ignored while waiting for a later emission that reaches Ready or
                    // Error.
                    ads.collect {
                        val adResponse = it.extra?.adResponse
                        val state = adResponse?.state ?: return@collect

                        when (state) {
                            is NetworkState.Idle, is NetworkState.Fetching -> {}
                            is NetworkState.Ready ->
                                main.launch {
                                    // A null result or an ad with an empty URL both count as
                                    // unavailable, so content starts instead.
                                    when (val ad = adResponse.result) {
                                        null -> adUnavailable("Ad result is null")
                                        else -> if (ad.url().isNotEmpty()) adAvailable(ad) else adUnavailable("Ad Url is empty")
                                    }
                                }

                            is NetworkState.Error ->
                                main.launch {
                                    adUnavailable("Ad Call Error: ${adResponse.state}")
                                }
                        }
                    }
                }
        }
    }

    private fun adAvailable(ad: Ad) {
        // The ad is stored before maybePlay, so the manager can see it when deciding to play.
        adPlayerManager.ad = ad
        adPlayerManager.maybePlay()
    }

    private fun adUnavailable(message: String) {
        // The unavailable flag is set before content starts.
        adPlayerManager.adUnavailable = true
        playerManager.playContent()
    }

    /**
     * Each access builds a new scope with no shared Job, so launched coroutines are not tied to
     * this object's lifetime.
     */
    private val io: CoroutineScope
        get() = CoroutineScope(ioDispatcher)

    private val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    private val targetVideoAdCall: TargetVideoAdCall by lazy {
        // Resolved from Koin on first use, which happens inside an io coroutine, with the player's
        // state machine passed as the injection parameter.
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get { parametersOf(playerManager.stateMachine) }
    }

    private val targetGameAdCall: TargetGameAdCall by lazy {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get { parametersOf(playerManager.stateMachine) }
    }

    companion object {
        /**
         * Held in the companion, so setting it affects every AdFetcher instance.
         */
        var forceAdTagUrl: String? = null
    }
}
