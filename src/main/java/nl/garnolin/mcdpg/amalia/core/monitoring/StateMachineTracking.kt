/*
 * Receives Media3 player analytics callbacks, content and ad state-machine callbacks, React Native
 * command callbacks and direct calls from the player layer, and writes each one as a log line when
 * analytics logging is enabled. A subset of these calls is also passed on to three reducers:
 * monitorReducer for fetch, ad and content milestones, amaliaPlayerReducer for playback and UI
 * events, and externalTrackingReducer for production info, first frame and content state. Each
 * handler logs first and then forwards, and the settings flag controls only the logging, never the
 * forwarding. The class keeps no mutable state of its own, so the order of calls is set entirely
 * by the callers and the reducers.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import androidx.media3.common.AudioAttributes
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRequest

import androidx.media3.common.text.Cue

import java.io.IOException

import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.core.core.MCDPGRNCommandHandler
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.core.ui.IVideoViewContainer
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.AnalyticsEvent
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.state.VideoFormat
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducer

import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime

import retrofit2.Response

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

/**
 * One instance serves as the content player's AnalyticsListener, as a StateMachine.StateListener
 * and as an MCDPGRNCommandHandler. It also exposes adPlayerAnalytics as a second listener, so
 * content-player and ad-player events stay apart even though both end up in the same log. The four
 * constructor values are the only state it holds, and they are read-only.
 */
class StateMachineTracking(
    private val monitorReducer: MonitorReducer,
    private val amaliaPlayerReducer: AmaliaPlayerTrackingReducer,
    private val externalTrackingReducer: AmaliaExternalTrackingReducer,
    private val coreModuleSettings: AmaliaCoreSettings
) : AnalyticsListener, StateMachine.StateListener, MCDPGRNCommandHandler {

    /**
     * This is a separate listener object, meant to be attached to a different player than the
     * outer class. Each of its overrides only logs, with the callback name prefixed by
     * "ExoAdPlayer.", and none of them reaches a reducer. For example, a seek discontinuity on
     * this player logs "ExoAdPlayer.onPositionDiscontinuity(...)" but does not call
     * onContentSeeked, while the same event on the outer listener does.
     */
    val adPlayerAnalytics: AnalyticsListener = object : AnalyticsListener {
        // Adds the prefix and hands the arguments on with the spread operator. Without `*`, the
        // whole vararg array would arrive at logFunction as a single element, and the log line
        // would show the array's identity string instead of its items.
        private fun logAdFunction(functionName: String, vararg args: Any?) {
            logFunction("ExoAdPlayer.$functionName", *args)
        }

        override fun onAudioDecoderInitialized(eventTime: EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
            logAdFunction("onAudioDecoderInitialized", eventTime, decoderName, initializedTimestampMs, initializationDurationMs)
        }

        override fun onAudioInputFormatChanged(eventTime: EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
            logAdFunction("onAudioInputFormatChanged", eventTime, format, decoderReuseEvaluation)
        }

        override fun onDrmSessionAcquired(eventTime: EventTime, state: Int) {
            logAdFunction("onDrmSessionAcquired", eventTime, state)
        }

        // Only logged here. Unlike the outer onPositionDiscontinuity, a seek on the ad player is
        // not reported as a content seek.
        override fun onPositionDiscontinuity(eventTime: EventTime, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            logAdFunction("onPositionDiscontinuity", eventTime, oldPosition, newPosition, reason)
        }

        override fun onVideoDecoderInitialized(eventTime: EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
            logAdFunction("onVideoDecoderInitialized", eventTime, decoderName, initializedTimestampMs, initializationDurationMs)
        }

        override fun onVideoInputFormatChanged(eventTime: EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
            logAdFunction("onVideoInputFormatChanged", eventTime, format, decoderReuseEvaluation)
        }

        override fun onVideoSizeChanged(eventTime: EventTime, videoSize: VideoSize) {
            logAdFunction("onVideoSizeChanged", eventTime, videoSize)
        }

        override fun onAudioAttributesChanged(eventTime: EventTime, audioAttributes: AudioAttributes) {
            logAdFunction("onAudioAttributesChanged", eventTime, audioAttributes)
        }

        override fun onAudioDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
            logAdFunction("onAudioDisabled", eventTime, decoderCounters)
        }

        override fun onAudioEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
            logAdFunction("onAudioEnabled", eventTime, decoderCounters)
        }

        // Overrides the analytics listener's callback, only to log it.
        override fun onAudioSessionIdChanged(eventTime: EventTime, audioSessionId: Int) {
            logAdFunction("onAudioSessionIdChanged", eventTime, audioSessionId)
        }

        override fun onAudioUnderrun(eventTime: EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
            logAdFunction("onAudioUnderrun", eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
        }

        override fun onBandwidthEstimate(eventTime: EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
            logAdFunction("onBandwidthEstimate", eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
        }

        override fun onDownstreamFormatChanged(eventTime: EventTime, mediaLoadData: MediaLoadData) {
            logAdFunction("onDownstreamFormatChanged", eventTime, mediaLoadData)
        }

        override fun onDrmKeysLoaded(eventTime: EventTime) {
            logAdFunction("onDrmKeysLoaded", eventTime)
        }

        override fun onDrmKeysRemoved(eventTime: EventTime) {
            logAdFunction("onDrmKeysRemoved", eventTime)
        }

        override fun onDrmKeysRestored(eventTime: EventTime) {
            logAdFunction("onDrmKeysRestored", eventTime)
        }

        override fun onDrmSessionManagerError(eventTime: EventTime, error: Exception) {
            logAdFunction("onDrmSessionManagerError", eventTime, error)
        }

        override fun onDrmSessionReleased(eventTime: EventTime) {
            logAdFunction("onDrmSessionReleased", eventTime)
        }

        override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long) {
            logAdFunction("onDroppedVideoFrames", eventTime, droppedFrames, elapsedMs)
        }

        override fun onIsLoadingChanged(eventTime: EventTime, isLoading: Boolean) {
            logAdFunction("onIsLoadingChanged", eventTime, isLoading)
        }

        // Only logged. Ad playback starting or stopping does not change the isPlaying value that
        // amaliaPlayerReducer receives from the outer listener.
        override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) {
            logAdFunction("onIsPlayingChanged", eventTime, isPlaying)
        }

        override fun onLoadCanceled(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            logAdFunction("onLoadCanceled", eventTime, loadEventInfo, mediaLoadData)
        }

        override fun onLoadCompleted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            logAdFunction("onLoadCompleted", eventTime, loadEventInfo, mediaLoadData)
        }

        override fun onLoadError(
            eventTime: EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            logAdFunction("onLoadError", eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
        }

        override fun onLoadStarted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            logAdFunction("onLoadStarted", eventTime, loadEventInfo, mediaLoadData)
        }

        override fun onMetadata(eventTime: EventTime, metadata: Metadata) {
            logAdFunction("onMetadata", eventTime, metadata)
        }

        override fun onPlayWhenReadyChanged(eventTime: EventTime, playWhenReady: Boolean, reason: Int) {
            logAdFunction("onPlayWhenReadyChanged", eventTime, playWhenReady, reason)
        }

        override fun onPlaybackParametersChanged(eventTime: EventTime, playbackParameters: PlaybackParameters) {
            logAdFunction("onPlaybackParametersChanged", eventTime, playbackParameters)
        }

        // The ad player reaching STATE_ENDED is only logged here and does not trigger
        // onPlayerStateEnded.
        override fun onPlaybackStateChanged(eventTime: EventTime, state: Int) {
            logAdFunction("onPlaybackStateChanged", eventTime, state)
        }

        override fun onPlaybackSuppressionReasonChanged(eventTime: EventTime, playbackSuppressionReason: Int) {
            logAdFunction("onPlaybackSuppressionReasonChanged", eventTime, playbackSuppressionReason)
        }

        override fun onPlayerError(eventTime: EventTime, error: PlaybackException) {
            logAdFunction("onPlayerError", eventTime, error)
        }

        // The ad player's first frame is logged only. Neither reducer's onRenderedFirstFrame is
        // called from this object.
        override fun onRenderedFirstFrame(eventTime: EventTime, output: Any, renderTimeMs: Long) {
            logAdFunction("onRenderedFirstFrame", eventTime, output, renderTimeMs)
        }

        override fun onRepeatModeChanged(eventTime: EventTime, repeatMode: Int) {
            logAdFunction("onRepeatModeChanged", eventTime, repeatMode)
        }

        override fun onShuffleModeChanged(eventTime: EventTime, shuffleModeEnabled: Boolean) {
            logAdFunction("onShuffleModeChanged", eventTime, shuffleModeEnabled)
        }

        override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int) {
            logAdFunction("onSurfaceSizeChanged", eventTime, width, height)
        }

        override fun onTimelineChanged(eventTime: EventTime, reason: Int) {
            logAdFunction("onTimelineChanged", eventTime, reason)
        }

        override fun onTracksChanged(eventTime: EventTime, tracks: Tracks) {
            logAdFunction("onTracksChanged", eventTime, tracks)
        }

        override fun onUpstreamDiscarded(eventTime: EventTime, mediaLoadData: MediaLoadData) {
            logAdFunction("onUpstreamDiscarded", eventTime, mediaLoadData)
        }

        override fun onVideoDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
            logAdFunction("onVideoDisabled", eventTime, decoderCounters)
        }

        override fun onVideoEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
            logAdFunction("onVideoEnabled", eventTime, decoderCounters)
        }

        override fun onVolumeChanged(eventTime: EventTime, volume: Float) {
            logAdFunction("onVolumeChanged", eventTime, volume)
        }
    }

    /**
     * This suppresses the static-analysis warning about the spread operator for this helper.
     */
    @Suppress("SpreadOperator")
    private fun logFunction(functionName: String, vararg args: Any?) {
        logEvent("$functionName(${args.joinToString(", ")})")
    }

    /**
     * This is the single gate for all logging from this class. The flag is read again on each
     * call, so changing the setting at runtime takes effect on the next event. Only the log output
     * depends on it; the reducer calls in the handlers run either way.
     */
    private fun logEvent(clazz: String) {
        if (coreModuleSettings.logging.analyticsEnabled) {
            log(clazz)
        }
    }

    /**
     * The event is logged even when it is null, but only a non-null event reaches monitorReducer,
     * together with the key of the player it belongs to.
     */
    fun onAdErrorEvent(key: String, event: AdErrorEvent?) {
        logFunction("onAdErrorEvent", event)
        event?.let {
            monitorReducer.onAdError(key = key, event = event)
        }
    }

    /**
     * A null event is logged and then dropped. For a non-null event, only its type is passed on,
     * so the reducer does not see the rest of the event's data.
     */
    fun onAdEvent(event: AdEvent?) {
        logFunction("onAdEvent", event)
        event?.let {
            amaliaPlayerReducer.onAdEvent(adEventType = event.type)
        }
    }

    /**
     * Two steps run in a fixed order. First, monitorReducer is told only about Ready states. Then
     * every state, Idle included, goes to amaliaPlayerReducer. Unlike onAdErrorEvent, this path
     * passes the key only to the monitor.
     */
    override fun onAdStateChanged(key: String, adState: AdState) {
        logFunction("onAdStateChanged", key, adState)
        when (adState) {
            is AdState.Ready -> {
                // The ready state object itself is passed on, so the monitor can read its fields
                // together with the player key.
                monitorReducer.onAdReady(key, adState)
            }

            is AdState.Buffering, is AdState.Completed, is AdState.Error, is AdState.Fetching -> Unit
            is AdState.Idle -> {
                // TODO Test if or when this gets sent to the state machine
            }
        }

        // This runs after the monitor step for every ad state. It does not use the key, so the
        // player reducer gets no per-player identification from this call.
        amaliaPlayerReducer.onAdStateChanged(adState = adState)
    }

    /**
     * Content decoder setup is only logged, with its name, timestamp and duration in the order the
     * callback delivers them.
     */
    override fun onAudioDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        logFunction(
            "onAudioDecoderInitialized",
            eventTime,
            decoderName,
            initializedTimestampMs,
            initializationDurationMs
        )
    }

    override fun onAudioInputFormatChanged(
        eventTime: EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) = logFunction("onAudioInputFormatChanged", eventTime, format, decoderReuseEvaluation)

    override fun onBandwidthEstimate(eventTime: EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) =
        logFunction("onBandwidthEstimate", eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)

    /**
     * A UI control tap is logged and then handed to amaliaPlayerReducer unchanged.
     */
    override fun onControlClicked(control: Control) {
        logFunction("onControlClicked", control)
        amaliaPlayerReducer.onControlClicked(control)
    }

    /**
     * The whole cue list is logged through its toString, which for many cues can produce a long
     * line.
     */
    override fun onCues(cues: List<Cue>) = logFunction("onCues", cues)

    override fun onDrmSessionAcquired(eventTime: EventTime, state: Int) = logFunction("onDrmSessionAcquired", eventTime, state)

    /**
     * The same exception goes to both reducers, first to the monitor and then to the player
     * reducer. Neither call is guarded, so an exception thrown by the monitor would stop the
     * player reducer from receiving it.
     */
    override fun onError(amaliaException: AmaliaException) {
        logFunction("onError", amaliaException)
        monitorReducer.onAmaliaException(exception = amaliaException)
        amaliaPlayerReducer.onAmaliaException(amaliaException = amaliaException)
    }

    /**
     * The wrapped HTTP result, success or failure, is logged and then forwarded as is.
     * Interpreting the result is left to monitorReducer; the onStartFetchAdTag call with the same
     * key comes before it.
     */
    fun onFetchAdTagResult(key: String, result: ResultWrapper<Response<Ad.Target>>) {
        logFunction("onFetchAdTagResult", key, result)
        monitorReducer.onFetchAdTagResult(key = key, result = result)
    }

    /**
     * This mirrors the ad tag pair: onStartFetchProduction comes first, then this result with the
     * same key, and both go to monitorReducer.
     */
    fun onFetchProductionResult(key: String, result: ResultWrapper<Response<ProductionInfo>>) {
        logFunction("onFetchProductionResult", key, result)
        monitorReducer.onFetchProductionResult(key = key, result = result)
    }

    /**
     * This signals to amaliaPlayerReducer that a player manager was set up. It takes no arguments,
     * so nothing identifying the manager is passed on.
     */
    fun onInitPlayerManager() {
        logFunction("onInitPlayerManager")
        amaliaPlayerReducer.onInitPlayerManager()
    }

    /**
     * Only the boolean is forwarded, and the Media3 EventTime appears only in the log line.
     */
    override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) {
        logFunction("onIsPlayingChanged", eventTime, isPlaying)
        amaliaPlayerReducer.onIsPlayingChanged(isPlaying = isPlaying)
    }

    /**
     * Of the Media3 playback states, only STATE_ENDED causes a reducer call. IDLE, BUFFERING and
     * READY are logged and nothing more, because content buffering and readiness reach the monitor
     * through onStateChanged instead.
     */
    override fun onPlaybackStateChanged(eventTime: EventTime, state: Int) {
        logFunction("onPlaybackStateChanged", eventTime, state)

        // TODO Have to verfify this state
        if (state == Player.STATE_ENDED) {
            amaliaPlayerReducer.onPlayerStateEnded()
        }
    }

    override fun onPositionDiscontinuity(eventTime: EventTime, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        logFunction("onPositionDiscontinuity", eventTime, oldPosition, newPosition, reason)
        // Only a seek counts as a content seek. Other discontinuity reasons, such as an automatic
        // transition to the next item, a seek adjustment or a skip, are only logged.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            amaliaPlayerReducer.onContentSeeked()
        }
    }

    /**
     * Each call replaces the production info in externalTrackingReducer, whether it is the first
     * delivery or a refresh. isFirst and isRefresh show up in the log line only.
     */
    fun onProductionInfoAvailable(productionInfo: ProductionInfo, isFirst: Boolean, isRefresh: Boolean) {
        logFunction("onProductionInfoAvailable", productionInfo, isFirst, isRefresh)
        externalTrackingReducer.setProductionInfo(productionInfo)
    }

    /**
     * Content progress from the state machine goes to amaliaPlayerReducer. Ad progress, in
     * onAdProgressChanged, is only logged.
     */
    override fun onProgressChanged(progress: Progress) {
        logFunction("onProgressChanged", progress)
        amaliaPlayerReducer.onProgressChanged(progress = progress)
    }

    /**
     * This tells amaliaPlayerReducer that the player is being released. Neither monitorReducer nor
     * externalTrackingReducer is notified from here.
     */
    fun onRelease() {
        logFunction("onRelease")
        amaliaPlayerReducer.onRelease()
    }

    /**
     * The first rendered content frame goes to the player reducer first and then to the external
     * reducer. The output surface and render time appear only in the log.
     */
    override fun onRenderedFirstFrame(eventTime: EventTime, output: Any, renderTimeMs: Long) {
        logFunction("onRenderedFirstFrame", eventTime, output, renderTimeMs)

        amaliaPlayerReducer.onRenderedFirstFrame()
        externalTrackingReducer.onRenderedFirstFrame()
    }

    /**
     * The key is forwarded to the monitor but is not part of the log line, so log entries from
     * different players cannot be told apart here.
     */
    fun onStartFetchAdTag(key: String) {
        logFunction("onStartFetchAdTag")
        monitorReducer.onStartFetchAdTag(key = key)
    }

    /**
     * This marks the start of a production fetch for the given key, which is later paired with
     * onFetchProductionResult.
     */
    fun onStartFetchProduction(key: String) {
        logFunction("onStartFetchProduction", key)
        monitorReducer.onStartFetchProduction(key = key)
    }

    /**
     * Ready, Completed and Buffering update monitorReducer, and Completed is passed on without the
     * state object. After that, every content state goes to amaliaPlayerReducer and then to
     * externalTrackingReducer, in that order. Error and Fetching therefore reach only those two
     * reducers.
     */
    override fun onStateChanged(state: ContentState) {
        logFunction("onStateChanged", state)
        when (state) {
            is ContentState.Ready -> monitorReducer.onContentReady(state = state)
            is ContentState.Completed -> monitorReducer.onContentCompleted()
            is ContentState.Buffering -> monitorReducer.onContentBuffering(state = state)
            is ContentState.Error, is ContentState.Fetching -> Unit

            is ContentState.Idle -> {
                // TODO Test if or when this gets sent to the state machine
            }
        }

        // This runs for every content state, after any monitor update above.
        amaliaPlayerReducer.onContentStateChanged(state = state)
        externalTrackingReducer.onContentStateChanged(state = state)
    }

    /**
     * The source may be null, and both it and the ad tag property map are passed on unchanged. The
     * map is a mutable HashMap, so the monitor sees the same instance the caller holds.
     */
    fun onUpdateMediaSource(source: AmaliaMediaSource?, adTagProperties: HashMap<String, Any?>) {
        logFunction("onUpdateMediaSource", source, adTagProperties)
        monitorReducer.onUpdateMediaSource(source, adTagProperties)
    }

    /**
     * Content video decoder setup is only logged.
     */
    override fun onVideoDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        logFunction(
            "onVideoDecoderInitialized",
            eventTime,
            decoderName,
            initializedTimestampMs,
            initializationDurationMs
        )
    }

    override fun onVideoInputFormatChanged(
        eventTime: EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) = logFunction("onVideoInputFormatChanged", eventTime, format, decoderReuseEvaluation)

    override fun onVideoSizeChanged(eventTime: EventTime, videoSize: VideoSize) = logFunction("onVideoSizeChanged", eventTime, videoSize)

    /**
     * From here on, handlers only log and call no reducer. These include the ad lifecycle
     * notifications, which unlike onAdStateChanged leave both reducers untouched.
     */
    override fun onAdProgressChanged(progress: Progress) = logFunction("onAdProgressChanged", progress)

    fun onAdStopped() = logFunction("onAdStopped")

    fun onAdUnavailable(reason: String) = logFunction("onAdUnavailable", reason)

    /**
     * The loaded-event object may be null, and it is logged as "null" in that case.
     */
    fun onAdsLoaded(event: AdsManagerLoadedEvent?) = logFunction("onAdsLoaded", event)

    /**
     * The analytics events that the state machine raises are only logged here and are not passed
     * to any reducer.
     */
    override fun onAnalyticsEvent(event: AnalyticsEvent) = logFunction("onAnalyticsEvent", event)

    /**
     * The move to background is logged only. The foreground handler below behaves the same way, so
     * playback tracking is not told about app lifecycle changes from this class.
     */
    override fun onAppEnteredBackground() = logFunction("onAppEnteredBackground")

    override fun onAppEnteredForeground() = logFunction("onAppEnteredForeground")

    override fun onAudioAttributesChanged(eventTime: EventTime, audioAttributes: AudioAttributes) =
        logFunction("onAudioAttributesChanged", eventTime, audioAttributes)

    override fun onAudioDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) =
        logFunction("onAudioDisabled", eventTime, decoderCounters)

    override fun onAudioEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) =
        logFunction("onAudioEnabled", eventTime, decoderCounters)

    /**
     * Overrides the analytics listener's callback, only to log it.
     */
    override fun onAudioSessionIdChanged(eventTime: EventTime, audioSessionId: Int) =
        logFunction("onAudioSessionIdChanged", eventTime, audioSessionId)

    override fun onAudioUnderrun(eventTime: EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) =
        logFunction("onAudioUnderrun", eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)

    override fun onDownstreamFormatChanged(eventTime: EventTime, mediaLoadData: MediaLoadData) =
        logFunction("onDownstreamFormatChanged", eventTime, mediaLoadData)

    override fun onDrmKeysLoaded(eventTime: EventTime) = logFunction("onDrmKeysLoaded", eventTime)

    override fun onDrmKeysRemoved(eventTime: EventTime) = logFunction("onDrmKeysRemoved", eventTime)

    override fun onDrmKeysRestored(eventTime: EventTime) = logFunction("onDrmKeysRestored", eventTime)

    override fun onDrmSessionManagerError(eventTime: EventTime, error: Exception) = logFunction("onDrmSessionManagerError", eventTime, error)

    override fun onDrmSessionReleased(eventTime: EventTime) = logFunction("onDrmSessionReleased", eventTime)

    override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long) =
        logFunction("onDroppedVideoFrames", eventTime, droppedFrames, elapsedMs)

    /**
     * Clip, podcast episode and recommendation fetch results are only logged. Only the production
     * and ad tag fetches, which carry a player key, reach monitorReducer.
     */
    fun onFetchOmnyClipResult(result: ResultWrapper<Response<Clip>>) = logFunction("onFetchOmnyClipResult", result)

    fun onFetchPodcastEpisodeResult(result: ResultWrapper<Response<MyChannelsPodcastEpisode>>) =
        logFunction("onFetchPodcastEpisodeResult", result)

    fun onFetchRecommendationsResult(result: ResultWrapper<Recommendations>) = logFunction("onFetchRecommendationsResult", result)

    /**
     * The first progress for a source is logged, but neither the monitor nor the player reducer is
     * told about it here.
     */
    fun onFirstProgress(source: AmaliaMediaSource) = logFunction("onFirstProgress", source)

    /**
     * A consent shortfall is logged only, and no reducer is informed from this class.
     */
    fun onInsufficientConsentGiven() = logFunction("onInsufficientConsentGiven")

    override fun onIsLoadingChanged(eventTime: EventTime, isLoading: Boolean) = logFunction("onIsLoadingChanged", eventTime, isLoading)

    override fun onLoadCanceled(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) =
        logFunction("onLoadCanceled", eventTime, loadEventInfo, mediaLoadData)

    override fun onLoadCompleted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) =
        logFunction("onLoadCompleted", eventTime, loadEventInfo, mediaLoadData)

    override fun onLoadError(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) = logFunction("onLoadError", eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)

    override fun onLoadStarted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) =
        logFunction("onLoadStarted", eventTime, loadEventInfo, mediaLoadData)

    override fun onMetadata(eventTime: EventTime, metadata: Metadata) = logFunction("onMetadata", eventTime, metadata)

    /**
     * The ad control taps (mute, pause, play and unmute) are logged without reaching
     * amaliaPlayerReducer, unlike onControlClicked.
     */
    fun onMuteAdClicked() = logFunction("onMuteAdClicked")

    fun onPauseAdClicked() = logFunction("onPauseAdClicked")

    fun onPlayAdClicked() = logFunction("onPlayAdClicked")

    override fun onPlayWhenReadyChanged(eventTime: EventTime, playWhenReady: Boolean, reason: Int) =
        logFunction("onPlayWhenReadyChanged", eventTime, playWhenReady, reason)

    override fun onPlaybackParametersChanged(eventTime: EventTime, playbackParameters: PlaybackParameters) =
        logFunction("onPlaybackParametersChanged", eventTime, playbackParameters)

    override fun onPlaybackSuppressionReasonChanged(eventTime: EventTime, playbackSuppressionReason: Int) =
        logFunction("onPlaybackSuppressionReasonChanged", eventTime, playbackSuppressionReason)

    override fun onPlayerError(eventTime: EventTime, error: PlaybackException) = logFunction("onPlayerError", eventTime, error)

    /**
     * The podcast episode flags are logged the same way as for production info, but no external
     * tracking info is set for podcast episodes.
     */
    fun onPodcastEpisodeAvailable(podcastEpisode: MyChannelsPodcastEpisodeData, isFirst: Boolean, isRefresh: Boolean) =
        logFunction("onPodcastEpisodeAvailable", podcastEpisode, isFirst, isRefresh)

    /**
     * A null AdsRequest is logged as "null".
     */
    fun onPrepareAd(request: AdsRequest?) = logFunction("onPrepareAd", request)

    fun onPrepareContent(source: AmaliaMediaSource?) = logFunction("onPrepareContent", source)

    override fun onRepeatModeChanged(eventTime: EventTime, repeatMode: Int) = logFunction("onRepeatModeChanged", eventTime, repeatMode)

    /**
     * In each React Native callback, the player manager's key stands in for the manager, and the
     * view container is never logged. Here the command name and its argument list follow, and a
     * null list prints as "null".
     */
    override fun onRnCommandReceived(
        videoViewContainer: IVideoViewContainer,
        playerManager: PlayerManager,
        command: String,
        list: ArrayList<Any>?
    ) = logFunction("onRnCommandReceived", playerManager.key, command, list)

    override fun onRnHideControls(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) =
        logFunction("onRnHideControls", playerManager.key)

    override fun onRnMount(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) =
        logFunction("onRnMount", playerManager.key)

    override fun onRnPause(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) =
        logFunction("onRnPause", playerManager.key)

    override fun onRnPlay(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) =
        logFunction("onRnPlay", playerManager.key)

    override fun onRnReplay(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) =
        logFunction("onRnReplay", playerManager.key)

    /**
     * The seek target in milliseconds and the flag for a user-initiated seek are logged. The
     * content seek reported to the player reducer comes from onPositionDiscontinuity instead.
     */
    override fun onRnSeek(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager, positionMs: Long, isUserInitiated: Boolean) =
        logFunction("onRnSeek", playerManager.key, positionMs, isUserInitiated)

    override fun onRnShowControls(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) =
        logFunction("onRnShowControls", playerManager.key)

    override fun onRnStop(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) =
        logFunction("onRnStop", playerManager.key)

    override fun onRnUnmount(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) =
        logFunction("onRnUnmount", playerManager.key)

    override fun onShuffleModeChanged(eventTime: EventTime, shuffleModeEnabled: Boolean) =
        logFunction("onShuffleModeChanged", eventTime, shuffleModeEnabled)

    override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int) =
        logFunction("onSurfaceSizeChanged", eventTime, width, height)

    fun onStartFetchOmnyClip() = logFunction("onStartFetchOmnyClip")

    fun onStartFetchPodcastEpisode() = logFunction("onStartFetchPodcastEpisode")

    fun onStartFetchRecommendations() = logFunction("onStartFetchRecommendations")

    override fun onTimelineChanged(eventTime: EventTime, reason: Int) = logFunction("onTimelineChanged", eventTime, reason)

    override fun onTracksChanged(eventTime: EventTime, tracks: Tracks) = logFunction("onTracksChanged", eventTime, tracks)

    /**
     * UI state changes are logged only.
     */
    override fun onUiStateChanged(uiState: UIState) = logFunction("onUiStateChanged", uiState)

    fun onUnmuteAdClicked() = logFunction("onUnmuteAdClicked")

    override fun onUpstreamDiscarded(eventTime: EventTime, mediaLoadData: MediaLoadData) =
        logFunction("onUpstreamDiscarded", eventTime, mediaLoadData)

    override fun onVideoDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) =
        logFunction("onVideoDisabled", eventTime, decoderCounters)

    override fun onVideoEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) =
        logFunction("onVideoEnabled", eventTime, decoderCounters)

    /**
     * The state machine's video format changes are logged only. Media3's own format callbacks are
     * handled separately through onVideoInputFormatChanged.
     */
    override fun onVideoFormatChanged(videoFormat: VideoFormat) = logFunction("onVideoFormatChanged", videoFormat)

    /**
     * Volume changes on the content player are logged only and are not forwarded to any reducer.
     */
    override fun onVolumeChanged(eventTime: EventTime, volume: Float) = logFunction("onVolumeChanged", eventTime, volume)
}
