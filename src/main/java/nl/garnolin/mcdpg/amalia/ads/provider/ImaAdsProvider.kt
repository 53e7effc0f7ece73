/*
 * Runs IMA ad playback for one player. At construction it builds an ExoAdPlayer, wraps it with the
 * ad stack's overlay container in an AdDisplayContainer, and creates an AdsLoader that has the
 * loaded and error listeners attached. prepare turns the stored ad tag into an AdsRequest for the
 * loader. When the loader reports success, the returned AdsManager gets the same listeners and is
 * initialised, and its LOADED event starts it. Each ad event, ad error and loaded result goes to
 * the player's state machine first, and content pause and resume are posted to the main thread
 * through a throttled handler. release tears down the player, loader and manager, and the
 * isReleasing flag it records gates later content resumes and the background and foreground hooks.
 */
package nl.garnolin.mcdpg.amalia.ads.provider

import android.os.Handler

import androidx.annotation.VisibleForTesting

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.exo.ExoAdPlayer
import nl.garnolin.mcdpg.amalia.core.player.exo.ExoPlayerProvider
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.state.ContentState

/**
 * When the settings holder, main dispatcher and ExoPlayer provider are not passed in, they are
 * taken from the SDK's Koin context, so default construction depends on that context holding these
 * instances.
 */
internal class ImaAdsProvider(
    private val playerManager: PlayerManager,
    private val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance(),
    adSettingsStateHolder: AdSettingsStateHolder = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances").get<AdSettingsStateHolder>(),
    private val sdkRegistry: AmaliaSdkRegistry = AmaliaSdkRegistry.getInstance(),
    mainDispatcher: CoroutineDispatcher = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances").get<CoroutineDispatcher>(AmaliaKoinQualifiers.mainDispatcher),
    exoPlayerProvider: ExoPlayerProvider = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances").get<ExoPlayerProvider>()
) : IAdsProvider, VideoAdPlayer.VideoAdPlayerCallback {
    /**
     * Captured once here and used both for the SDK settings built in init and for each request's
     * VAST timeout.
     */
    private val adSettings = adSettingsStateHolder.adSettings

    /**
     * Set by play and pause. While it is true, onAdProgress pauses the manager again on every
     * progress report.
     */
    private var isPaused = false
    /**
     * Written only by release. A true value stops CONTENT_RESUME_REQUESTED from restarting content
     * and skips the background and foreground hooks. Only a later release(false), such as the one
     * on ALL_ADS_COMPLETED, sets it back to false.
     */
    private var isReleasing = false

    private var adDisplayContainer: AdDisplayContainer? = null
    /**
     * release nulls the loader, manager and player, but it keeps adDisplayContainer.
     */
    private var adsLoader: AdsLoader? = null
    /**
     * Assigned only by adLoadedListener after a successful request, so play, pause, progress
     * re-pausing and click reporting do nothing before then.
     */
    private var adsManager: AdsManager? = null
    private var adPlayer: ExoAdPlayer? = null

    /**
     * Passes each event to the state machine before acting on it. Only the types handled below
     * trigger work; the rest are ignored.
     */
    private val adListener = ImaAdEventQueueListener { event ->
        playerManager.stateMachine.onAdEvent(event)
        when (event.type) {
            AdEventType.LOADED -> {
                logEvent("AdEventType.LOADED")
                // Starts the ad as soon as the manager has loaded it, then lays out the overlay
                // again for RN hosts.
                adsManager?.start()
                layoutOverlay()
            }
            AdEventType.CONTENT_PAUSE_REQUESTED -> {
                logEvent("AdEventType.PAUSE_REQUESTED")
                // Content control goes through postToMain, so it runs on the main thread and is
                // subject to the 200 ms throttle.
                postToMain {
                    playerManager.pauseContent()
                }
            }
            AdEventType.STARTED -> {
                logEvent("AdEventType.STARTED")
                layoutOverlay()
            }
            AdEventType.AD_PROGRESS -> {
                logEvent("AdEventType.ADPROGRESS")
            }
            AdEventType.RESUMED -> {
                logEvent("AdEventType.RESUMED")
                layoutOverlay()
            }
            AdEventType.PAUSED -> {
                logEvent("AdEventType.PAUSED")
            }
            AdEventType.COMPLETED -> {
                logEvent("AdEventType.COMPLETED")
            }
            AdEventType.CONTENT_RESUME_REQUESTED -> {
                log("[AdsProvider] content resume isReleasing........ " + this.isReleasing)
                // After release(true), content is not restarted even if the SDK still asks for it.
                if (!isReleasing) {
                    postToMain { playerManager.playContent() }
                }
                logEvent("AdEventType.CONTENT_RESUME_REQUESTED")
            }
            AdEventType.CLICKED -> {
                logEvent("AdEventType.CLICKED")
            }
            AdEventType.SKIPPED -> {
                logEvent("AdEventType.SKIPPED")
            }
            AdEventType.ALL_ADS_COMPLETED -> {
                logEvent("AdEventType.ALL_ADS_COMPLETED")
                // Clears the player, loader and manager but leaves isReleasing false, so later
                // resume requests still reach the content.
                release(false)
            }
            AdEventType.AD_BREAK_FETCH_ERROR -> {
                log("Ad break fetch error")
            }
            else -> {}
        }
    }

    /**
     * Shared by loader and manager. Any error hands playback back to content, and unlike the
     * resume event it does not check isReleasing.
     */
    private val adErrorListener = AdErrorEvent.AdErrorListener { event ->
        playerManager.stateMachine.onAdErrorEvent(event)
        postToMain { playerManager.playContent() }
    }

    private val adLoadedListener =
        AdsLoader.AdsLoadedListener { adsManagerLoadedEvent: AdsManagerLoadedEvent ->
            playerManager.stateMachine.onAdsLoaded(adsManagerLoadedEvent)
            // The manager from the event can be null, and then the field stays null. Otherwise it
            // gets the same listeners as the loader and is initialised with a freshly created
            // rendering settings object.
            adsManager = adsManagerLoadedEvent.adsManager?.apply {
                addAdErrorListener(adErrorListener)
                addAdEventListener(adListener)
                init(sdkFactory.createAdsRenderingSettings())
            }
        }

    /**
     * Built in init from the SDK context's main looper. Every postToMain call targets it.
     */
    val mainHandler: Handler
    var lastPost = 0L

    @VisibleForTesting
    internal val listeners: MutableSet<IAdsProvider.AdsListener> = mutableSetOf()

    /**
     * Both values come from the ad player's ExoPlayer and fall back to 0 once release has cleared
     * the player.
     */
    override fun getLength(): Long = adPlayer?.exo?.contentDuration ?: 0L

    override fun getPosition(): Long = adPlayer?.exo?.contentPosition ?: 0L

    private var adTag: Ad? = null

    override fun getAdTag(): Ad? = adTag

    /**
     * Only stores the tag. Nothing is requested until prepare runs.
     */
    override fun setAdTag(ad: Ad) {
        adTag = ad
    }

    /**
     * The ad player is built first and registers this instance as its callback, so its progress
     * and link events reach onAdProgress and onOpenAdLink. The display container and loader are
     * then built around that player.
     */
    init {
        adPlayer = ExoAdPlayer(playerManager, mainDispatcher, exoPlayerProvider).apply {
            this.addCallback(this@ImaAdsProvider)
        }
        createAdDisplayContainer(adPlayer!!, createSdkSettings(adSettings))

        mainHandler = Handler(AmaliaSdk.context.mainLooper)
    }

    private fun createAdDisplayContainer(
        player: ExoAdPlayer,
        imaSdkSettings: ImaSdkSettings
    ) {
        // Both the overlay container and the friendly obstructions come from the player manager's
        // ad stack.
        val stackManager = playerManager.adPlayerManager.adStackManager

        adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(
            stackManager.getAdOverlayContainer(),
            player
        )

        // Register the stack's friendly obstructions with the IMA ad container
        stackManager.getFriendlyObstructions().forEach { adDisplayContainer?.registerFriendlyObstruction(it) }

        // adDisplayContainer was assigned just above, so the non-null assertion holds at this
        // point.
        adsLoader = sdkFactory.createAdsLoader(AmaliaSdk.context, imaSdkSettings, adDisplayContainer!!)
            .apply {
                this.addAdErrorListener(adErrorListener)
                this.addAdsLoadedListener(adLoadedListener)
            }
    }

    private fun createRequest(ad: Ad): AdsRequest {
        val request = sdkFactory.createAdsRequest()
        // The timeout is taken in milliseconds from ad settings and passed to the SDK as a float.
        request.setVastLoadTimeout(adSettings.loadVideoTimeoutInMillis.toFloat())
        // The when must cover every Ad variant because it is used as an expression, so any new
        // variant has to supply a URL here.
        request.setAdTagUrl(when (ad) {
            is Ad.Url -> ad.url
            is Ad.Target -> ad.url
        })
        // Called by the SDK to read content progress. While content is Idle or Fetching it gets
        // VIDEO_TIME_NOT_READY, and otherwise the state's position and duration.
        request.setContentProgressProvider {
            with(playerManager.stateMachine.state) {
                if (this is ContentState.Idle || this is ContentState.Fetching) {
                    VideoProgressUpdate.VIDEO_TIME_NOT_READY
                } else {
                    VideoProgressUpdate(progress.position, progress.duration)
                }
            }
        }
        return request
    }

    private fun createSdkSettings(adSettings: AdSettings): ImaSdkSettings {
        // Language comes from the SDK registry, and the redirect limit comes from ad settings.
        val sdkSettings = sdkFactory.createImaSdkSettings()
        sdkSettings.language = sdkRegistry.settings.language
        sdkSettings.maxRedirects = adSettings.maxRedirects
        return sdkSettings
    }

    /**
     * Only relevant for RN, called when the ad is loaded, starts or resumes to trigger a layout of the overlay
     */
    private fun layoutOverlay() {
        if (sdkRegistry.moduleRegistry.hasInstalledContainingRn) {
            adDisplayContainer?.adContainer?.forceLayoutChildren()
        }
    }

    override fun bind() { adPlayer?.bind() }

    /**
     * Does nothing when no ad tag is set. The state machine sees the request before the loader
     * sends it, and once release has run the loader is null, so no request goes out.
     */
    override fun prepare() {
        adTag?.let {
            val adsRequest = createRequest(it)
            playerManager.stateMachine.onPrepareAd(adsRequest)
            adsLoader?.requestAds(adsRequest)
        }
    }

    /**
     * Before the manager exists only the flag changes.
     */
    override fun play() {
        adsManager?.resume()
        isPaused = false
    }

    override fun pause() {
        adsManager?.pause()
        isPaused = true
    }

    override fun setVolume(volume: Float) {
        adPlayer?.currentVolume = volume
    }

    /**
     * The player is released first, then the loader, and the manager is destroyed. The callback is
     * removed before the player reference is dropped. init does not run again, so a released
     * instance is not rebuilt.
     */
    override fun release(isReleasing: Boolean) {
        this.isReleasing = isReleasing
        adPlayer?.release()
        adsLoader?.release()
        adsManager?.destroy()
        adsManager = null
        adPlayer?.removeCallback(this)
        adPlayer = null
        adsLoader = null
    }

    /**
     * Posts the supplied [runnable] to the main thread with a minimum interval of
     * [MIN_MAIN_THREAD_POST_INTERVAL_MS].
     */
    fun postToMain(runnable: () -> Unit) {
        // Throttles posts to the main thread. A call more than 200 ms after the last recorded
        // post time runs at once and records the time. Otherwise it is delayed by 200 ms and
        // lastPost records its planned run time, so later calls never run before it. Example:
        // lastPost = 1000, call at 1150 gives 950, which is not greater than 1000, so it runs
        // near 1350 and lastPost becomes 1350. Several calls inside one window each run about
        // 200 ms after their own call. The first call always runs at once because lastPost starts
        // at 0.
        if (System.currentTimeMillis() - MIN_MAIN_THREAD_POST_INTERVAL_MS > lastPost) {
            mainHandler.post { runnable() }
            lastPost = System.currentTimeMillis()
        } else {
            mainHandler.postDelayed({ runnable() }, MIN_MAIN_THREAD_POST_INTERVAL_MS)
            lastPost = System.currentTimeMillis() + MIN_MAIN_THREAD_POST_INTERVAL_MS
        }
    }

    fun logEvent(event: String, e: Exception? = null) {
    }

    override fun onContentComplete() {}

    /**
     * While isPaused is set, each progress report pauses the manager again, so a pause() keeps
     * holding even if playback carries on.
     */
    override fun onAdProgress(adMediaInfo: AdMediaInfo, videoProgressUpdate: VideoProgressUpdate) {
        if (isPaused) {
            adsManager?.pause()
        }
    }

    /**
     * Called when the ad has finished playing.
     */
    override fun onEnded(adMediaInfo: AdMediaInfo) {}

    /**
     * Called when the ad is buffering.
     */
    override fun onBuffering(adMediaInfo: AdMediaInfo) {}

    /**
     * Called when the volume for this ad has changed.
     */
    override fun onVolumeChanged(adMediaInfo: AdMediaInfo, percentage: Int) {}

    /**
     * Called when an error is encountered when playing the ad.
     */
    override fun onError(adMediaInfo: AdMediaInfo) {}

    /**
     * Called when the ad has been loaded, but not played yet.
     */
    override fun onLoaded(adMediaInfo: AdMediaInfo) {}

    /**
     * Called when the ad has been paused.
     */
    override fun onPause(adMediaInfo: AdMediaInfo) {}

    /**
     * Called when the ad has been played.
     */
    override fun onPlay(adMediaInfo: AdMediaInfo) {}

    /**
     * Called when the ad has been resumed.
     */
    override fun onResume(adMediaInfo: AdMediaInfo) {}

    /**
     * Reports the opened ad link as a click to the ads manager.
     */
    override fun onOpenAdLink() { adsManager?.clicked() }

    /**
     * Pauses the event queue listener, and onEnteredForeground resumes it, but neither acts after
     * release(true).
     */
    override fun onEnteredBackground() {
        if (!isReleasing) adListener.pause()
    }

    override fun setIsFullscreen(isFullscreen: Boolean) {
    }

    override fun onEnteredForeground() {
        if (!isReleasing) adListener.resume()
    }

    companion object {
        private const val MIN_MAIN_THREAD_POST_INTERVAL_MS = 200L
    }
}
