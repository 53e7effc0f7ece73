/*
 * Turns ad, content and production-fetch events into measurements, tags and extra context on a
 * Monitor. Each transaction is opened by a start call (onStartFetchAdTag, onStartFetchProduction,
 * onContentBuffering) and closed by an end call with the same key and transaction name, with a
 * status picked from the outcome. Two mutable fields guard the closing side: previousAdState stops
 * repeated ad-ready reports for the same ad type, and isPreparing makes sure content loading is
 * only ended after it was started. onContentCompleted clears the ad state, so the next ad-ready
 * event is reported again. Exceptions and media-source updates are attached as key-value context
 * rather than as measurements.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import com.google.ads.interactivemedia.v3.api.AdErrorEvent

import java.util.HashMap

import nl.garnolin.mcdpg.amalia.core.monitoring.extension.getKey
import nl.garnolin.mcdpg.amalia.mediasource.ext.getProductionInfo
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState

import retrofit2.Response

class MonitorReducer(
    private val monitor: Monitor,
    private val shouldLog: Boolean
) {

    /**
     * Last ad state that was reported; it is cleared only by cleanup, so ad-ready events with an
     * unchanged type are ignored until the content completes.
     */
    private var previousAdState: AdState? = null
    /**
     * Set when buffering starts on unprepared content and cleared when the matching ready event
     * ends the measurement; without it, every ready event on prepared content would end a loading
     * measurement that was never started.
     */
    private var isPreparing = false

    /**
     * Always uses ErrorUnknown, wrapped with the HTTP code when the error has one; for example,
     * code 404 gives HttpCode(404, ErrorUnknown), and a null code gives the bare ErrorUnknown
     * type.
     */
    private fun getEventStatus(e: ResultWrapper.GenericError): EventStatus {
        val transactionStatus = EventStatus.Type.ErrorUnknown
        val code = e.code
        return if (code != null) {
            EventStatus.HttpCode(code = code, type = transactionStatus)
        } else {
            transactionStatus
        }
    }

    /**
     * The parameter shadows the field, hence the explicit this; setMonitor runs only when the
     * incoming type differs from the last reported one (a null field always counts as different),
     * and the state is stored after the report, so two ready events of the same type end the ad
     * measurement once.
     */
    private fun reportChanges(previousAdState: AdState, setMonitor: () -> Unit): Unit =
        run {
            if (this.previousAdState?.type == previousAdState.type) return@run

            setMonitor()
            this.previousAdState = previousAdState
        }

    /**
     * Only the log line depends on shouldLog; the exception is forwarded to the monitor in every
     * case.
     */
    private fun sendException(e: Exception) {
        if (shouldLog) log("[SentryTrackingManager] Send Exception $e")
        monitor.sendException(e)
    }

    /**
     * Closes ad loading as ErrorInternal, passing the cause of the ad error when the event and its
     * error exist, or null otherwise.
     */
    fun onAdError(key: String, event: AdErrorEvent?) {
        monitor.endMeasurement(
            key = key,
            transactionName = TRANSACTION_LOADING_AD,
            eventStatus = EventStatus.Type.ErrorInternal,
            throwable = event?.error?.cause
        )
    }

    fun onAdReady(key: String, adState: AdState) {
        reportChanges(adState) {
            monitor.endMeasurement(key, TRANSACTION_LOADING_AD, EventStatus.Type.Ok)
        }
    }

    /**
     * The exception's map is added under the exception property before the exception itself is
     * sent.
     */
    fun onAmaliaException(exception: AmaliaException) {
        monitor.apply {
            addOthers(PROPERTY_EXCEPTION, exception.toMap())
        }
        sendException(exception)
    }

    /**
     * Only unprepared content starts a loading measurement; buffering during playback, when the
     * state is already prepared, changes nothing.
     */
    fun onContentBuffering(state: ContentState) {
        if (state.isPrepared.not()) {
            isPreparing = true
            val monitorKey = state.getKey()
            monitor.startMeasurement(key = monitorKey, transactionName = TRANSACTION_LOADING_CONTENT)
        }
    }

    fun onContentCompleted() {
        cleanup()
    }

    /**
     * Ends the measurement only if buffering started it; ready events without a preceding
     * unprepared buffering are ignored.
     */
    fun onContentReady(state: ContentState) {
        val monitorKey = state.getKey()
        if (state.isPrepared && isPreparing) {
            isPreparing = false
            monitor.endMeasurement(
                key = monitorKey,
                transactionName = TRANSACTION_LOADING_CONTENT,
                eventStatus = EventStatus.Type.Ok
            )
        }
    }

    /**
     * Only failures close the ad measurement here; a success falls through to Unit and leaves it
     * open for onAdReady or onAdError to close.
     */
    fun onFetchAdTagResult(
        key: String,
        result: ResultWrapper<Response<Ad.Target>>
    ) {
        // A generic error carries its HTTP code through getEventStatus, while a network error has
        // no code and is reported as ErrorInternal.
        when (result) {
            is ResultWrapper.GenericError -> monitor.endMeasurement(
                key,
                TRANSACTION_LOADING_AD,
                getEventStatus(result)
            )
            is ResultWrapper.NetworkError -> monitor.endMeasurement(
                key,
                TRANSACTION_LOADING_AD,
                EventStatus.Type.ErrorInternal
            )
            else -> Unit
        }
    }

    /**
     * Unlike the ad-tag fetch, a success here closes the production measurement with Ok, since
     * nothing later ends it.
     */
    fun onFetchProductionResult(
        key: String,
        result: ResultWrapper<Response<ProductionInfo>>
    ) {
        when (result) {
            is ResultWrapper.GenericError -> monitor.endMeasurement(
                key,
                TRANSACTION_LOADING_PRODUCTION,
                getEventStatus(result)
            )
            is ResultWrapper.NetworkError -> monitor.endMeasurement(
                key,
                TRANSACTION_LOADING_PRODUCTION,
                EventStatus.Type.ErrorInternal
            )
            is ResultWrapper.Success -> monitor.endMeasurement(
                key,
                TRANSACTION_LOADING_PRODUCTION,
                EventStatus.Type.Ok
            )
        }
    }

    fun onStartFetchAdTag(key: String) {
        monitor.startMeasurement(key, TRANSACTION_LOADING_AD)
    }

    fun onStartFetchProduction(key: String) {
        monitor.startMeasurement(key, TRANSACTION_LOADING_PRODUCTION)
    }

    /**
     * With a null source, only the media id tag is set, to a placeholder, and no other context is
     * added.
     */
    fun onUpdateMediaSource(
        source: AmaliaMediaSource?,
        adTagProperties: HashMap<String, Any?>
    ) {
        if (source == null) {
            monitor.setTag(PROPERTY_MEDIA_ID, "<Unknown>") /* Make sure media id is not empty */
            return
        }

        // set the media id
        monitor.apply {
            addBreadcrumb(source.uniqueIdentifier)
            setTag(PROPERTY_MEDIA_ID, source.uniqueIdentifier)
            addOthers(
                PROPERTY_SRC,
                source.toMap()
            )
            addOthers(
                PROPERTY_PLAYBACK_OPTIONS,
                source.playbackOptions.toMap()
            )
            addOthers(
                PROPERTY_PRODUCTION_INFO,
                source.getProductionInfo()?.toMap() ?: hashMapOf()
            )
            // Stores the monitor's own map under the context key, next to the source data.
            addOthers(CONTEXT, monitor.toMap())
            addOthers(
                PROPERTY_SRC_EXTRA,
                source.extra?.toMap() ?: hashMapOf()
            )
            addOthers(PROPERTY_AD_TAG_PROPERTIES, adTagProperties)
        }
    }

    /**
     * Resets the ad-change check, so the first ad-ready event of the next content is reported even
     * if its type matches the last one.
     */
    private fun cleanup() {
        previousAdState = null
    }

    private companion object {

        @Deprecated("Only temporary")
        const val CONTEXT = "context"

        @Deprecated("Only temporary")
        const val PROPERTY_EXCEPTION = "exception"

        @Deprecated("Only temporary")
        const val PROPERTY_SRC = "src"

        @Deprecated("Only temporary")
        const val PROPERTY_PLAYBACK_OPTIONS = "playbackOptions"

        @Deprecated("Only temporary")
        const val PROPERTY_PRODUCTION_INFO = "productionInfo"

        @Deprecated("Only temporary")
        const val PROPERTY_SRC_EXTRA = "srcExtra"

        @Deprecated("Only temporary")
        const val PROPERTY_AD_TAG_PROPERTIES = "adTagProperties"

        @Deprecated("Only temporary")
        const val PROPERTY_MEDIA_ID = "mediaId"

        @Deprecated("Only temporary")
        const val PROPERTY_THEME = "theme"

        /**
         * Each start call in this class is closed by an end call that uses the same transaction
         * name and key.
         */
        @Deprecated("Only temporary")
        const val TRANSACTION_LOADING_AD = "LoadAndPlayAd"

        @Deprecated("Only temporary")
        const val TRANSACTION_LOADING_CONTENT = "LoadAndPlayContent"

        @Deprecated("Only temporary")
        const val TRANSACTION_LOADING_PRODUCTION = "GetProductionInfo"
    }
}
