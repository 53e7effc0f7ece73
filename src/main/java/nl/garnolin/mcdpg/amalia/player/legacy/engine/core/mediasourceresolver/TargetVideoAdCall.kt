/*
 * Fetches a video ad tag and reports progress as a flow that re-emits the same media source
 * object, with its ad response state updated each time. When execute is called, it tells the state
 * machine that a fetch has started. The flow then emits a Fetching state, builds a request body
 * from the state machine's current media source, calls the repository, and emits Ready or an
 * Error. After the last emission, the raw result is also handed to the state machine. Both state
 * machine calls are launched on the main dispatcher, while the flow itself runs on the IO
 * dispatcher.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import consent.ConsentConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getChannelBody
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getDuration
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getOrigin
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getPlayerOptionsBody
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getShareUrl
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getShowBody
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getVideoBody
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isAdsEnabled
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import requestparams.PlayerRequestParams

class TargetVideoAdCall(
    private val stateMachine: StateMachine,
    private val engineLegacyRepository: EngineLegacyRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : AdCall<VideoAmaliaMediaSource> {

    /**
     * Builds the request from the state machine's current media source, not from the src passed to
     * execute, so the two can differ. The share url and consent string are added only when they
     * are non-null.
     */
    private fun createRequestBody(playerKey: String): HashMap<String, Any> {
        val mediaSource = stateMachine.getState().mediaSource
        return hashMapOf<String, Any>(
            BODY_KEY_TARGET to BODY_VALUE_PLATFORM,
            BODY_KEY_LIVE to mediaSource.isLive(),
            BODY_KEY_DURATION to mediaSource.getDuration(),
            BODY_KEY_ADS_ENABLED to mediaSource.isAdsEnabled(),
            BODY_KEY_VIDEO to mediaSource.getVideoBody(),
            BODY_KEY_CHANNEL to mediaSource.getChannelBody(),
            BODY_KEY_SHOW to mediaSource.getShowBody(),
            BODY_KEY_PLAYER_OPTIONS to mediaSource.getPlayerOptionsBody(),
            BODY_KEY_ORIGIN to mediaSource.getOrigin()
        ).also {
            mediaSource.getShareUrl()?.let { url ->
                it[BODY_KEY_URL] = url
            }
            // The consent string is only added when a provider is set and yields a value
            ConsentConfig.instance.tcfStringProvider?.invoke()?.let { tcfString ->
                it[BODY_KEY_TCF_STRING] = tcfString
            }
            // Runs last, so any key returned for this player replaces an equal key set above; for
            // example, a "target" entry would overwrite the platform value.
            it.putAll(PlayerRequestParams.instance.forPlayer(playerKey))
        }
    }

    /**
     * Changes src's extra in place: it creates an AdResponse if none exists, sets its state, then
     * applies the optional updates. It then emits that same object and returns it, so callers can
     * keep chaining it as front.
     */
    private suspend fun emit(
        emitter: FlowCollector<VideoAmaliaMediaSource>,
        src: VideoAmaliaMediaSource,
        state: NetworkState,
        additionalUpdates: ((AdResponse) -> Unit)? = null
    ): VideoAmaliaMediaSource {
        src.updateExtra {
            if (it.adResponse == null) {
                it.adResponse = AdResponse()
            }
            it.adResponse?.apply {
                this.state = state
                additionalUpdates?.invoke(this)
            }
        }
        emitter.emit(src)
        return src
    }

    override fun execute(
        playerKey: String,
        src: VideoAmaliaMediaSource
    ): Flow<VideoAmaliaMediaSource> {
        // Launched on a new scope when execute is called, not when the flow is collected, and
        // never awaited. It can therefore run before or after the first Fetching emission, and it
        // runs even if the flow is never collected.
        CoroutineScope(mainDispatcher).launch {
            stateMachine.onStartFetchAdTag()
        }
        // The flowOn at the end moves the repository call and every emission in this block onto
        // ioDispatcher; collectors still receive values in their own context.
        return flow {
            // Fetching is emitted before the network call, so collectors see that a request is in
            // flight.
            var front = emit(emitter = this, src = src, state = NetworkState.Fetching)
            val response = engineLegacyRepository.getVideoAdTag(createRequestBody(playerKey))
            when (response) {
                is AmaliaResult.Success -> {
                    val ad = response.value
                    // Only a non-empty url counts as success. A successful response with an empty
                    // url is reported as a non-generic error with no status code, tagged with the
                    // identifier of the src passed in.
                    if (ad.url.isNotEmpty()) {
                        front = emit(
                            emitter = this,
                            src = front,
                            state = NetworkState.Ready
                        ) {
                            it.result = ad
                        }
                    } else {
                        val state = NetworkState.Error(
                            message = "TargetAd Url is empty - " +
                                " Request: ${src.getUniqueIdentifier()}",
                            httpStatusCode = null,
                            genericNetworkError = false
                        )
                        front = emit(
                            emitter = this,
                            src = front,
                            state = state
                        )
                    }
                }
                is AmaliaResult.Failure -> {
                    val exception = response.e
                    // HTTP failures keep their status code and are marked as non-generic. Any
                    // other exception becomes a generic network error with no status code and a
                    // fixed message.
                    val state = when (exception) {
                        is SafeApiCallHttpException -> {
                            val errorMessage =
                                "TargetAd Backend Error - Request: ${src.getUniqueIdentifier()} ErrorCode: ${exception.httpStatusCode}"
                            NetworkState.Error(
                                message = errorMessage,
                                httpStatusCode = exception.httpStatusCode,
                                genericNetworkError = false
                            )
                        }
                        else -> {
                            NetworkState.Error(
                                message = "Network error",
                                httpStatusCode = null,
                                genericNetworkError = true
                            )
                        }
                    }
                    front = emit(
                        emitter = this,
                        src = front,
                        state = state
                    )
                }
            }

            // The result, success or failure, is sent to the state machine after the final
            // emission. It runs on a separate main-dispatcher scope, so the flow completes without
            // waiting for it.
            CoroutineScope(mainDispatcher).launch {
                stateMachine.onFetchAdTagResult(response = response)
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Keys of the request body map. The target key always carries the platform constant, unless
     * the player params override it.
     */
    companion object {
        private const val BODY_KEY_TARGET = "target"
        private const val BODY_KEY_LIVE = "live"
        private const val BODY_KEY_DURATION = "duration"
        private const val BODY_KEY_ADS_ENABLED = "adsEnabled"
        private const val BODY_KEY_VIDEO = "video"
        private const val BODY_KEY_CHANNEL = "channel"
        private const val BODY_KEY_SHOW = "show"
        private const val BODY_KEY_PLAYER_OPTIONS = "playerOptions"
        private const val BODY_KEY_ORIGIN = "origin"
        private const val BODY_KEY_TCF_STRING = "tcfString"
        private const val BODY_KEY_URL = "url"

        private const val BODY_VALUE_PLATFORM = "android"
    }
}
