/*
 * Builds a request body from the state machine's current media source and player key, asks the
 * repository for a video ad tag, and reports progress by emitting the given VideoAmaliaMediaSource
 * with its AdResponse extra updated. execute first launches onStartFetchAdTag on the main
 * dispatcher, then returns a cold flow that runs on the IO dispatcher. That flow emits a Fetching
 * state, then one Ready or Error state, and finally launches onFetchAdTagResult on the main
 * dispatcher. Every emission goes through the private emit extension, which mutates the extra of
 * the same object before emitting it.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import consent.TcfStringSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.mediasource.ext.duration
import nl.garnolin.mcdpg.amalia.mediasource.ext.getChannelBody
import nl.garnolin.mcdpg.amalia.mediasource.ext.getOrigin
import nl.garnolin.mcdpg.amalia.mediasource.ext.getPlayerOptionsBody
import nl.garnolin.mcdpg.amalia.mediasource.ext.getShareUrl
import nl.garnolin.mcdpg.amalia.mediasource.ext.getShowBody
import nl.garnolin.mcdpg.amalia.mediasource.ext.getVideoBody
import nl.garnolin.mcdpg.amalia.mediasource.ext.isAdsEnabled
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import tracking.PlayerKeyParams

/**
 * Class is responsible for the call to Amalia api that will retrieve ad tag url.
 * It emits [VideoAmaliaMediaSource] with its [AdResponse] extra updated.
 */
@Suppress("TooGenericExceptionCaught")
internal class TargetVideoAdCall(
    private val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : AdCall<VideoAmaliaMediaSource> {

    /**
     * Function creates body that is used in call to Amalia.
     *
     * @return data map containing the values we send in Amalia call
     */
    private fun createRequestBody(): HashMap<String, Any> {
        // The media source is read as nullable: live falls back to false when it is null, while
        // the other extension calls receive the nullable value as it is.
        val mediaSource = stateMachine.state.mediaSource
        val key = stateMachine.playerManager.key
        val map = hashMapOf<String, Any>(
            BODY_KEY_TARGET to BODY_VALUE_PLATFORM,
            BODY_KEY_LIVE to (mediaSource?.isLive() == true),
            BODY_KEY_DURATION to mediaSource.duration,
            BODY_KEY_ADS_ENABLED to mediaSource.isAdsEnabled,
            BODY_KEY_VIDEO to mediaSource.getVideoBody(),
            BODY_KEY_CHANNEL to mediaSource.getChannelBody(),
            BODY_KEY_SHOW to mediaSource.getShowBody(),
            BODY_KEY_PLAYER_OPTIONS to mediaSource.getPlayerOptionsBody(),
            BODY_KEY_ORIGIN to mediaSource.getOrigin()
        )
        // The url key is added only when a share url exists, so it is absent from the map rather
        // than mapped to null.
        mediaSource.getShareUrl()?.let { shareUrl ->
            map[BODY_KEY_URL] = shareUrl
        }

        // Added only when both the provider and the string it returns are non-null.
        TcfStringSource.instance.provideSafe()?.invoke()?.let { tcfString ->
            map[BODY_KEY_TCF_STRING] = tcfString
        }
        // Runs after the fixed keys are set, so a player key property with the same name as a body
        // key replaces that value.
        map.putAll(PlayerKeyParams.getProperties(key))
        return map
    }

    /**
     * Api request entry point.
     *
     * @return [Flow] with result of Api request.
     */
    override fun execute(src: VideoAmaliaMediaSource): Flow<VideoAmaliaMediaSource> {
        // Launched when execute is called, not when the flow is collected, so the start callback
        // fires even if the flow is never collected, with no ordering against the flow's
        // emissions.
        CoroutineScope(mainDispatcher).launch {
            stateMachine.onStartFetchAdTag()
        }
        return flow {
            // The returned instance is src itself, and the later emissions reuse it.
            val mediaSource = emit(src, NetworkState.Fetching)
            val requestBody = createRequestBody()
            val result = amaliaRepository.getVideoAdTag(requestBody)
            when (result) {
                is ResultWrapper.Success -> {
                    val body = result.value.body()
                    // A successful response with a null body or an empty url is reported as a
                    // non-network error instead of Ready.
                    if (body != null && body.url.isNotEmpty()) {
                        emit(mediaSource, NetworkState.Ready) {
                            it.result = body
                        }
                    } else {
                        val error = NetworkState.Error(
                            message = "TargetAd Url is empty - " +
                                " Request: ${src.uniqueIdentifier}",
                            isNetworkError = false
                        )
                        emit(mediaSource, error)
                    }
                }
                is ResultWrapper.GenericError -> {
                    // The backend code is kept both in the message and as errorCode, so callers
                    // can branch on it without parsing text.
                    val error = NetworkState.Error(
                        message = "TargetAd Backend Error -" +
                            " Request: ${src.uniqueIdentifier}" +
                            " ErrorCode: ${result.code}",
                        errorCode = result.code,
                        isNetworkError = false
                    )
                    emit(mediaSource, error)
                }
                is ResultWrapper.NetworkError -> {
                    val error = NetworkState.Error(
                        message = "Network error",
                        isNetworkError = true
                    )
                    emit(mediaSource, error)
                }
            }
            // Fire-and-forget launch after the final emission, so a collector may handle Ready or
            // Error before the state machine receives the raw result.
            CoroutineScope(mainDispatcher).launch {
                stateMachine.onFetchAdTagResult(result)
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Updates the [AdResponse] extra of [mediaSource] with [state], emits [mediaSource] and returns it.
     *
     * @param mediaSource the [VideoAmaliaMediaSource] that is updated and emitted.
     * @param state new state for the [AdResponse] extra
     * @param additionalUpdates optional block that if provided can also modify [AdResponse] extra of the [VideoAmaliaMediaSource].
     *
     * @return the emitted [VideoAmaliaMediaSource]
     */
    private suspend fun FlowCollector<VideoAmaliaMediaSource>.emit(
        mediaSource: VideoAmaliaMediaSource,
        state: NetworkState,
        additionalUpdates: ((AdResponse) -> Unit)? = null
    ): VideoAmaliaMediaSource {
        // Creates the AdResponse on first use, which is the Fetching emission, and later calls
        // reuse it. The state is set before additionalUpdates runs, so that block could still
        // overwrite it.
        mediaSource.updateExtra { extra ->
            if (extra.adResponse == null) {
                extra.adResponse = AdResponse()
            }
            extra.adResponse?.let { response ->
                response.let {
                    it.state = state
                }
                additionalUpdates?.invoke(response)
            }
        }
        // The same mutable object is emitted each time, so a collector holding an earlier emission
        // sees later state changes on it.
        emit(mediaSource)
        return mediaSource
    }

    companion object {
        private const val BODY_VALUE_PLATFORM = "android"

        /**
         * Keys of the request map sent to getVideoAdTag. The url and tcfString keys are optional
         * and are only added when a value is present.
         */
        private const val BODY_KEY_TARGET = "target"
        private const val BODY_KEY_LIVE = "live"
        private const val BODY_KEY_DURATION = "duration"
        private const val BODY_KEY_ADS_ENABLED = "adsEnabled"
        private const val BODY_KEY_VIDEO = "video"
        private const val BODY_KEY_CHANNEL = "channel"
        private const val BODY_KEY_SHOW = "show"
        private const val BODY_KEY_PLAYER_OPTIONS = "playerOptions"
        private const val BODY_KEY_ORIGIN = "origin"
        private const val BODY_KEY_URL = "url"
        private const val BODY_KEY_TCF_STRING = "tcfString"
    }
}
