/*
 * Starts in-read ad requests on a background coroutine and delivers the outcome to the caller's
 * listener on the main thread. loadAd renders a bid response the caller already has, requestAd has
 * the ad loader fetch one by placementId, and getPrebidRequestData returns only the bid request
 * payload. Both ad paths give the listener a fresh AdOpportunityTrackerView first, then pass the
 * loader's result to handleAdLoaderResult. That method builds an InReadAdSession and hands the
 * listener either a bound view or the session itself. Each call makes its own request id, loggers
 * and tracker view, so concurrent requests share no per-request state.
 */
package app.inread

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.LoggerSet
import logging.PerfLogger
import org.json.JSONObject
import placement.BaseAdPlacement
import session.InReadAdSession
import session.VideoPlaybackListener
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.InReadAdBaseListener
import tv.melsadex.sdk.InReadAdListener
import tv.melsadex.sdk.InReadAdModelListener
import tv.melsadex.sdk.InReadAdPlacement
import tv.melsadex.sdk.InReadAdViewListener
import tv.melsadex.sdk.PrebidAdPlacement
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.engine.bridges.LoggerBridge
import tv.melsadex.sdk.loader.AdLoaderResult
import tv.melsadex.sdk.renderer.InReadAdViewFactory
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import utils.AdScope
import utils.ThreadUtils
import java.util.UUID
import java.util.concurrent.TimeoutException

/**
 * Implements InReadAdPlacement and PrebidAdPlacement and hides the AdLoader logic behind
 * the public InReadAdBaseListener.
 */
public class InReadAdPlacementImpl(
    sumoLogger: SumoLogger?,
    context: Context,
    settings: AdPlacementSettings,
    bridges: Bridges,
    val placementId: Int
) : BaseAdPlacement(
    context,
    settings,
    bridges,
    sumoLogger,
), InReadAdPlacement, PrebidAdPlacement {

    /**
     * Returns at once with the request id; the listener learns the result later. On success the
     * same id is given to the session, and every exception turns into onFailToReceiveAd.
     */
    override fun loadAd(
        adResponse: String,
        adRequestSettings: AdRequestSettings,
        inReadAdBaseListener: InReadAdBaseListener<*>,
        videoPlaybackListener: VideoPlaybackListener?,
    ): UUID {
        // A random UUID per call, so two loads of the same adResponse still get distinct ids.
        val requestIdentifier = UUID.randomUUID()
        // The tracker view is made before any loading, so the listener can place it even if the
        // load later fails. handleAdLoaderResult hydrates it and registers it as a friendly view.
        val adOpportunityTrackerView = AdOpportunityTrackerView(context)
        val perfLogger = PerfLogger(sumoLogger)
        val loggers = LoggerSet(sumoLogger, perfLogger)
        val loggerBridge = LoggerBridge(sumoLogger, perfLogger)

        // The listener is always called on the main thread, both here and for every result
        // callback below.
        ThreadUtils.runOnMainThread {
            inReadAdBaseListener.adOpportunityTrackerView(adOpportunityTrackerView)
        }

        // The coroutine uses AdScope's context and its Job is not kept, so the caller cannot
        // cancel a request through this method.
        CoroutineScope(AdScope.coroutineContext()).launch {
            try {
                MelsadexLog.d("InReadAdPlacement", "Waiting adLoader to be ready")
                // Suspends inside the coroutine, so a slow or failing loader never blocks the
                // caller; any exception it throws goes to the catch below.
                val adLoader = adLoader()
                MelsadexLog.d("InReadAdPlacement", "Load Prebid InRead Ad")
                val result = adLoader.loadPrebidAd(
                    adResponse = adResponse,
                    placement = settings,
                    adRequestSettings = adRequestSettings
                )
                // The asset version is read from the same loader that produced the result, so the
                // session records the version that served this ad.
                handleAdLoaderResult(requestIdentifier, result, adLoader.assetVersion(), perfLogger, loggers, loggerBridge, adOpportunityTrackerView, inReadAdBaseListener, videoPlaybackListener)
            } catch (e: Exception) {
                // Any Exception, from the loader, the session or the listener itself, ends here.
                MelsadexLog.w("InReadAdPlacement", "No ad problem", e)

                sumoLogger?.e(
                    "InReadAdAvailableError",
                    "InRead ad loading error",
                    e
                )

                // The message is the prefix plus e.toString(), for example
                // "inReadPlacement-internal-error: java.lang.IllegalStateException: boom".
                withContext(Dispatchers.Main) {
                    inReadAdBaseListener.onFailToReceiveAd("inReadPlacement-internal-error: $e")
                }
            }
        }

        return requestIdentifier
    }

    /**
     * Delegates with a null VideoPlaybackListener, so the session gets no playback callbacks.
     */
    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        inReadBaseListener: InReadAdBaseListener<*>
    ): UUID = requestAd(adRequestSettings, inReadBaseListener, null)

    /**
     * Mirrors loadAd step for step. The only difference is that the loader fetches the ad itself
     * for placementId rather than parsing a response the caller passes in, and errors carry the
     * "prebidPlacement" prefix.
     */
    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        inReadAdBaseListener: InReadAdBaseListener<*>,
        videoPlaybackListener: VideoPlaybackListener?
    ): UUID {
        val requestIdentifier = UUID.randomUUID()
        val adOpportunityTrackerView = AdOpportunityTrackerView(context)
        val perfLogger = PerfLogger(sumoLogger)
        val loggers = LoggerSet(sumoLogger, perfLogger)
        val loggerBridge = LoggerBridge(sumoLogger, perfLogger)

        ThreadUtils.runOnMainThread {
            inReadAdBaseListener.adOpportunityTrackerView(adOpportunityTrackerView)
        }

        CoroutineScope(AdScope.coroutineContext()).launch {
            try {
                MelsadexLog.d("InReadAdPlacement", "Waiting adLoader to be ready")
                val adLoader = adLoader()
                MelsadexLog.d("InReadAdPlacement", "Request InRead Ad")

                val result = adLoader.requestPrebidAd(
                    placementId,
                    settings,
                    adRequestSettings
                )
                handleAdLoaderResult(requestIdentifier, result, adLoader.assetVersion(), perfLogger, loggers, loggerBridge, adOpportunityTrackerView, inReadAdBaseListener, videoPlaybackListener)
            } catch (e: Exception) {
                MelsadexLog.w("InReadAdPlacement", "No ad problem", e)

                sumoLogger?.e(
                    "Prebid InReadAdAvailableError",
                    "Prebid  InRead ad loading error",
                    e
                )

                withContext(Dispatchers.Main) {
                    inReadAdBaseListener.onFailToReceiveAd("prebidPlacement-internal-error: $e")
                }
            }
        }

        return requestIdentifier
    }


    /**
     * Unlike the ad paths, onComplete is not moved to the main thread; it runs on AdScope's
     * context.
     */
    override fun getPrebidRequestData(
        adRequestSettings: AdRequestSettings,
        onComplete: (Result<JSONObject>) -> Unit
    ) {
        CoroutineScope(AdScope.coroutineContext()).launch {
            try {
                MelsadexLog.d("InReadAdPlacement", "Waiting adLoader to be ready")
                val adLoader = adLoader()
                MelsadexLog.d("InReadAdPlacement", "getPrebidRequestData")

                // If requestPrebidData takes longer than 1,000 ms it is cancelled and null comes
                // back, which the else branch reports as a TimeoutException.
                val prebidData: JSONObject? = withTimeoutOrNull(1_000L) {
                    adLoader.requestPrebidData(
                        placementId,
                        settings,
                        adRequestSettings
                    )
                }

                if (prebidData != null) {
                    onComplete(Result.success(prebidData))
                } else {
                    onComplete(
                        Result.failure(
                            TimeoutException("getPrebidRequestData did not respond within the specified timeout")
                        )
                    )
                }

            } catch (e: Exception) {
                // Failures of the loader wait or of requestPrebidData land here and are passed to
                // onComplete as they are, not wrapped.
                MelsadexLog.e("InReadAdPlacement", "getPrebidRequestData failed", e)

                sumoLogger?.e(
                    "getPrebidRequestDataError",
                    "getPrebidRequestData error",
                    e
                )
                onComplete(Result.failure(e))
            }
        }
    }

    /**
     * Shared by loadAd and requestAd after the loader returns. It runs on the coroutine's context
     * and switches to Main only for listener calls.
     */
    private suspend fun handleAdLoaderResult(
        requestIdentifier: UUID,
        result: AdLoaderResult,
        assetVersion: String,
        perfLogger: PerfLogger,
        loggers: LoggerSet,
        loggerBridge: LoggerBridge,
        adOpportunityTrackerView: AdOpportunityTrackerView,
        inReadAdBaseListener: InReadAdBaseListener<*>,
        videoPlaybackListener: VideoPlaybackListener?,
    ) {
        // Pixels are hydrated before the branch, so the tracker view is filled for errors as well
        // as for ads.
        adOpportunityTrackerView.hydratePixels(result.adSlotVisible)
        // AdResponse is logged for both outcomes; AdReady is logged only after a successful
        // delivery below.
        perfLogger.log(SumoLogger.Companion.Event.AdResponse.eventName())
        when (result) {
            is AdLoaderResult.AdLoaderError -> withContext(Dispatchers.Main) {
                inReadAdBaseListener.onFailToReceiveAd(result.error)
            }

            is AdLoaderResult.AdLoaderSuccess -> {
                val ad = result.ad
                // The bridges are copied with this request's loggerBridge, so the session's
                // logging reaches this request's perfLogger.
                val bridges = this.bridges.copy(this.context, loggerBridge)
                // The session is created off the main thread, before the switch to Main.
                val inReadAdSession = InReadAdSession.create(
                    this.context,
                    loggers,
                    this.placementId,
                    ad,
                    settings,
                    assetVersion,
                    requestIdentifier,
                    bridges,
                    inReadAdBaseListener,
                    videoPlaybackListener
                )
                // The view is created and bound only inside this block, on the main thread.
                withContext(Dispatchers.Main) {
                    // View listeners get a rendered InReadAdView, every other listener gets the ad model
                    val listenerType = when (inReadAdBaseListener) {
                        is InReadAdListener, is InReadAdViewListener -> ListenerType.VIEW
                        else -> ListenerType.MODEL
                    }
                    // A listener that is both an InReadAdListener and an InReadAdViewListener gets
                    // onAdReceived twice, once through each interface.
                    when (listenerType) {
                        ListenerType.VIEW -> {
                            val inReadAdView = InReadAdViewFactory.createInReadAdView(context)
                            inReadAdView.bind(inReadAdSession)
                            // The tracker view becomes a friendly view only after the session is
                            // bound to the ad view.
                            inReadAdSession.addFriendlyView(adOpportunityTrackerView)

                            perfLogger.log(SumoLogger.Companion.Event.AdReady.eventName())

                            (inReadAdBaseListener as? InReadAdListener)?.onAdReceived(inReadAdView, inReadAdSession.adInfo())
                            (inReadAdBaseListener as? InReadAdViewListener)?.onAdReceived(inReadAdView, inReadAdSession.adInfo())
                        }

                        // This branch is taken for every listener that is not a view listener.
                        // Only an InReadAdModelListener is called back, and it gets the session
                        // itself instead of a view. AdReady is logged even when no callback
                        // follows.
                        ListenerType.MODEL -> {
                            inReadAdSession.addFriendlyView(adOpportunityTrackerView)

                            perfLogger.log(SumoLogger.Companion.Event.AdReady.eventName())

                            (inReadAdBaseListener as? InReadAdModelListener)?.onAdReceived(inReadAdSession, inReadAdSession.adInfo())
                        }
                    }
                }
            }
        }
    }

    /** How a loaded ad is delivered to the listener. */
    enum class ListenerType {
        VIEW,
        MODEL
    }

    companion object
}
