/*
 * Plays IMA SDK video ads inside this FrameLayout and keeps a shared VideoState in step with them.
 * Construction builds an AdsLoader and registers VideoState callbacks, and requestAds then submits
 * one request. When the ads load, the returned AdsManager gets the error and event listeners and
 * is initialised. Its events swap the ad and content views, drive playback and are forwarded to
 * the AdResponseListener. When all ads complete or the lifecycle is destroyed, the manager and
 * loader are released, so the next requestAds rebuilds the player and loader.
 */
package be.pellatix.advertising.video.ima

import adlistener.AdResponseListener
import adevents.ImaAdEvent
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.BannerResponse.BannerEvent
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import videoplayer.ImaPlayerCallbacks
import videoplayer.VideoPlayer
import videoplayer.VideoState
import videoui.R

/**
 * startOnLoad is mutable because resumeOrStartAd sets it when no AdsManager exists yet, so the
 * later LOADED event starts the ad.
 */
class ImaManager(
    context: Context,
    private val adResponseListener: AdResponseListener,
    private val videoState: VideoState,
    private val adResponse: String?,
    private var startOnLoad: Boolean,
    private val playOnLoad: Boolean,
    private val lifecycle: Lifecycle,
    private val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance(),
    private val adVideoContainer: FrameLayout = FrameLayout(context),
    private var player: VideoPlayer = VideoPlayer(adVideoContainer, videoState),
    private var imaPlayerCallbacks: ImaPlayerCallbacks = ImaPlayerCallbacks(
        videoState
    ),
) : FrameLayout(context), DefaultLifecycleObserver {

    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null
    /**
     * Blocks repeat calls to requestAds until releaseAdsManager clears it.
     */
    private var adsRequested = false
    private var contentJob: Job? = null
    /**
     * Errors from the active AdsManager report their code, set the error flag, discard the current
     * ad break and give the screen back to content.
     */
    private val errorListener: AdErrorEvent.AdErrorListener = AdErrorEvent.AdErrorListener {
        adResponseListener.onEvent(BannerEvent.AdError(it.error.errorCodeNumber))
        videoState.error().value = true

        adsManager?.discardAdBreak()

        hideAdContainer()
    }

    private val eventListener = AdEvent.AdEventListener {
        when (it.type) {
            // The manager is started only when startOnLoad is set. Playback begins when
            // startOnLoad or playOnLoad holds and adPlaying is already true; otherwise the player
            // is reset. For example, startOnLoad false, playOnLoad true and adPlaying true plays
            // the player without calling start.
            AdEvent.AdEventType.LOADED -> {
                if (startOnLoad) adsManager?.start()

                if ((startOnLoad || playOnLoad) && videoState.adPlaying().value) {
                    onPlayRequested()
                } else {
                    onAdStopped()
                }
            }

            AdEvent.AdEventType.STARTED -> videoState.loading().value = false

            AdEvent.AdEventType.RESUMED -> videoState.loading().value = false

            AdEvent.AdEventType.PAUSED -> videoState.loading().value = true

            AdEvent.AdEventType.CLICKED -> adResponseListener.onEvent(BannerEvent.Clicked)

            AdEvent.AdEventType.TAPPED -> onInteraction()

            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> showAdContainer()

            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> hideAdContainer()

            AdEvent.AdEventType.ALL_ADS_COMPLETED -> releaseAdsManager()

            else -> Unit
        }

        // This runs after the when, so event types handled above are also forwarded by name
        // whenever ImaAdEvent maps them.
        ImaAdEvent.fromType(it.type)?.apply {
            adResponseListener.onEvent(BannerEvent.Named(name))
        }
    }

    init {
        // The same params object is reused for adVideoContainer below, so both fill the parent and
        // are centred.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        adVideoContainer.id = R.id.ui_container_id
        adVideoContainer.layoutParams = layoutParams
        adVideoContainer.setBackgroundColor(Color.BLACK)

        // The loader must exist before the observer is added, because onDestroy releases it.
        initAdsLoader()
        lifecycle.addObserver(this)
    }

    private fun initAdsLoader() {
        adsLoader = sdkFactory.createAdsLoader(
            context,
            sdkFactory.createImaSdkSettings(),
            ImaSdkFactory.createAdDisplayContainer(
                adVideoContainer,
                player
            )
        )?.apply {
            // Loader-level errors have no AdsManager yet, so nothing is discarded here.
            addAdErrorListener {
                adResponseListener.onEvent(BannerEvent.AdError(it.error.errorCodeNumber))
                videoState.error().value = true
                hideAdContainer()
            }
            // The AdsManager only becomes available in this callback. Passing an empty UI element
            // set hides the SDK's own ad controls.
            addAdsLoadedListener { e ->
                adsManager = e.adsManager
                adsManager?.addAdErrorListener(errorListener)
                adsManager?.addAdEventListener(eventListener)

                val renderingSettings = sdkFactory.createAdsRenderingSettings().apply {
                    setUiElements(emptySet())
                }
                adsManager?.init(renderingSettings)
            }
        }
        // These callbacks are registered again each time requestAds rebuilds the loader.
        videoState.onResumeRequested { resumeOrStartAd() }
        videoState.onPauseRequested { onContentPauseRequested() }
        videoState.onStartRequested { onPlayRequested() }
        videoState.onStopRequested { onAdStopped() }
        videoState.onMuteRequested { player.setMuted(it) }
    }

    private fun onContentPauseRequested() {
        // Setting pendingResume keeps onPlaybackResumed from resuming the ad on its own; only
        // resumeOrStartAd clears it.
        videoState.pendingResume().value = true

        pauseAdPlayback()
    }

    private fun onAdStopped() {
        videoState.adPlaying().value = false

        player.reset()

        notifyVolumeChange()
    }

    private fun onPlayRequested() {
        videoState.adPlaying().value = true

        player.play()

        notifyVolumeChange()
    }

    /**
     * Listeners are detached before destroy. The loader is dropped as well, which makes the next
     * requestAds create a fresh player and loader.
     */
    private fun releaseAdsManager() {
        adsManager?.apply {
            removeAdErrorListener(errorListener)
            removeAdEventListener(eventListener)
            destroy()
        }
        adsManager = null
        adsRequested = false
        adsLoader?.release()
        adsLoader = null
    }

    private fun notifyVolumeChange() {
        // Volume changes are reported only while the ad is on screen.
        if (videoState.adVisible().value) {
            adResponseListener.onEvent(BannerEvent.Named("VOLUME_CHANGE"))
        }
    }

    private fun showAdContainer() {
        addView(adVideoContainer)
        videoState.adVisible().value = true
        videoState.contentVisible().value = false
    }

    private fun hideAdContainer() {
        videoState.contentVisible().value = true
        videoState.adVisible().value = false
        removeView(adVideoContainer)
    }

    // Toggles the interaction pause; once paused, it is cleared again after three seconds.
    private fun onInteraction() {
        // Each tap flips the flag. When it turns on, any earlier timer is cancelled and a new one
        // clears the flag on the main thread after 3000 ms.
        videoState.interactionPaused().value = !videoState.interactionPaused().value
        if (videoState.interactionPaused().value) {
            contentJob?.cancel()
            contentJob = CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    delay(3000)
                    withContext(Dispatchers.Main) {
                        videoState.interactionPaused().value = false
                    }
                }
            }
        }
    }

    private fun pauseAdPlayback() {
        // Pausing is skipped while no ad is visible, for example before CONTENT_PAUSE_REQUESTED.
        if (adsManager != null && videoState.adVisible().value) {
            adsManager?.pause()
        }
    }

    private fun resumeOrStartAd() {
        if (adsManager != null) {
            // A visible ad was paused, so it is resumed; a loaded but hidden ad has not begun, so
            // it is started.
            if (videoState.adVisible().value) adsManager?.resume() else adsManager?.start()
        } else {
            // With no manager, the request is sent and LOADED will call start because startOnLoad
            // is now true.
            startOnLoad = true
            requestAds()
        }
        videoState.pendingResume().value = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The player is released first, then the manager and loader, and finally the observer is
        // removed.
        player.release()

        releaseAdsManager()

        lifecycle.removeObserver(this)

        super.onDestroy(owner)
    }

    fun onPlaybackPaused() = pauseAdPlayback()

    fun onPlaybackResumed() {
        // A pause requested through VideoState wins over the host's resume until VideoState
        // requests the resume itself.
        if (!videoState.pendingResume().value) {
            resumeOrStartAd()
        }
    }

    fun onContentCompleted() = player.contentCompleted()

    fun requestAds() {
        if (adsRequested) return

        // A null loader means an earlier release happened, so player, callbacks and loader are all
        // rebuilt first.
        if (adsLoader == null) {
            player.release()
            player = VideoPlayer(adVideoContainer, videoState)
            imaPlayerCallbacks = ImaPlayerCallbacks(videoState)
            initAdsLoader()
        }

        adsRequested = true
        player.addCallback(imaPlayerCallbacks)

        adsLoader?.run {
            val adsRequest: AdsRequest = sdkFactory.createAdsRequest().apply {
                // The tag URL is set to the empty string, and the inline adResponse, when present,
                // supplies the ad data.
                setAdTagUrl("")
                if (adResponse != null) {
                    setAdsResponse(adResponse)
                }
            }
            requestAds(adsRequest)
        }
    }

    companion object {
        /**
         * Uses the constructor defaults for SDK factory, container, player and callbacks.
         */
        fun createManager(
            context: Context,
            adResponseListener: AdResponseListener,
            videoState: VideoState,
            adResponse: String?,
            startOnLoad: Boolean,
            playOnLoad: Boolean,
            lifecycle: Lifecycle
        ) = ImaManager(
            context,
            adResponseListener,
            videoState,
            adResponse,
            startOnLoad,
            playOnLoad,
            lifecycle
        )
    }
}
