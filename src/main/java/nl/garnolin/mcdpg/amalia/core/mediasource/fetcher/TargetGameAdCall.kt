package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ResultWrapper

import tracking.PlayerKeyParams
import consent.TcfStringSource

/**
 * An implementation of [AdCall] which retrieves a Target ads for a [GameAdMediaSource] using [AmaliaRepository]
 *
 * @param stateMachine [StateMachine] instance which is tied to the player which will use this [AdCall]
 * @param amaliaRepository [AmaliaRepository] instance which is used to perform ad calls
 * @param mainDispatcher dispatcher on which the [StateMachine] is notified
 * @param ioDispatcher dispatcher on which the ad request flow runs
 */
internal class TargetGameAdCall(
    internal val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : AdCall<GameAdMediaSource> {
    /**
     * Each access builds a fresh scope, so jobs launched here are not cancelled with the flow or
     * its collector.
     */
    private val main get() = CoroutineScope(mainDispatcher)
    companion object {
        private const val BODY_VALUE_PLAYER_PLAYBACKMODE_FUN = "fun"
        private const val BODY_KEY_PLAYER_PLAYBACKMODE = "playerPlaybackMode"
        private const val BODY_KEY_URL = "url"
        private const val BODY_VALUE_PLATFORM = "android"
        private const val BODY_KEY_TARGET = "target"
        private const val BODY_KEY_DESCRIPTION_URL = "descriptionUrl"
        private const val BODY_KEY_TCF_STRING = "tcfString"
        private const val BODY_KEY_GAME = "game"
        private const val BODY_KEY_AD_TYPE = "adType"
        private const val BODY_KEY_ORIGIN = "origin"
    }

    private fun createRequestBody(source: GameAdMediaSource): HashMap<String, Any> {
        val key = stateMachine.playerManager.key
        return hashMapOf<String, Any>(
            BODY_KEY_TARGET to BODY_VALUE_PLATFORM,
            BODY_KEY_PLAYER_PLAYBACKMODE to BODY_VALUE_PLAYER_PLAYBACKMODE_FUN,
        ).apply {
            // Null fields are left out of the body rather than sent as null.
            source.url?.let { put(BODY_KEY_URL, it) }
            source.descriptionUrl?.let { put(BODY_KEY_DESCRIPTION_URL, it) }
            source.game?.let { put(BODY_KEY_GAME, it.toMap()) }
            source.adType?.let { put(BODY_KEY_AD_TYPE, it) }
            source.origin?.let { put(BODY_KEY_ORIGIN, it) }
            // The TCF string is omitted when no provider is registered or the provider returns
            // null.
            TcfStringSource.get()?.invoke()?.let { put(BODY_KEY_TCF_STRING, it) }
            // Added last, so key params replace any earlier entry with the same key.
            putAll(PlayerKeyParams.getProperties(key))
        }
    }
    /**
     * Updates the [GameAdMediaSource.adResponse] state with the specified [NetworkState] and emits
     * it through the [collector]
     *
     * @param collector [FlowCollector] which will emit the result of this method
     * @param source [GameAdMediaSource] which will be updated with the result of this method
     * @param state [NetworkState] which will be assigned to [GameAdMediaSource.adResponse] state
     * @param additionalUpdates may be provided to update the [GameAdMediaSource] result
     * @return the emitted [source]
     */
    private suspend fun emit(
        collector: FlowCollector<GameAdMediaSource>,
        source: GameAdMediaSource,
        state: NetworkState,
        additionalUpdates: ((AdResponse) -> Unit)? = null
    ): GameAdMediaSource {
        // The same source instance is mutated and emitted every time, so collectors see later
        // states on an object they already hold.
        source.updateExtra {
            if (it.adResponse == null) {
                it.adResponse = AdResponse()
            }
            // State is set before additionalUpdates runs, so the lambda sees the new state.
            it.adResponse?.let { response ->
                response.state = state
                additionalUpdates?.invoke(response)
            }
        }
        collector.emit(source)
        return source
    }

    @Suppress("KotlinConstantConditions")
    override fun execute(src: GameAdMediaSource): Flow<GameAdMediaSource> {
        // Launched as soon as execute is called, even if the returned flow is never collected. It
        // runs on its own scope, so its order relative to the flow's emissions is not fixed.
        main.launch {
            stateMachine.onStartFetchAdTag()
        }
        return flow {
            // Fetching is emitted before the request so collectors can show progress during the
            // network call.
            val source = emit(this@flow, src, NetworkState.Fetching)
            val requestBody = createRequestBody(src)
            val result = amaliaRepository.getGameAdTag(requestBody)
            when (result) {
                is ResultWrapper.Success -> {
                    val response = result.value.body()

                    // If url is anything but a string with length > 0, show an error
                    if (response != null && response.url.isNotEmpty()) {
                        // Set the adTag and update the state
                        emit(this@flow, source, NetworkState.Ready) {
                            it.result = response
                        }
                    } else {
                        // Successful response without a usable ad url
                        emit(
                            this@flow, source, NetworkState.Error(
                                message = "TargetAd Url is empty -  Request: ${src.uniqueIdentifier}",
                                isNetworkError = false
                            )
                        )
                    }
                }

                is ResultWrapper.GenericError -> {
                    emit(
                        this@flow, source, NetworkState.Error(
                            message = "TargetAd Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${result.code}",
                            errorCode = result.code,
                            isNetworkError = false
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    emit(this@flow, source, NetworkState.Error("Network error", isNetworkError = true))
                }
            }

            // This runs only after the final emission returns, so a collector that cancels early
            // leaves the state machine without a result. Every ResultWrapper case is forwarded,
            // including errors.
            main.launch {
                stateMachine.onFetchAdTagResult(result)
            }
        }.flowOn(ioDispatcher)
    }

}
