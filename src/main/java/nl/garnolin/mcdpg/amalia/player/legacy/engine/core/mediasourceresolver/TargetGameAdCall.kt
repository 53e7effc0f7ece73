/*
 * Fetches a game ad tag from the backend and reports progress as a flow of the same
 * GameAdMediaSource, whose ad response state moves from Fetching to Ready or Error. execute
 * notifies the state machine on the main dispatcher when it is called, and again with the raw
 * result after the emissions. The request itself runs inside a flow moved to the IO dispatcher.
 * The private emit helper mutates the source's extra before each emission.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import consent.TcfConsent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import requestparams.PlayerRequestParams

internal class TargetGameAdCall internal constructor(
    internal val stateMachine: StateMachine,
    private val engineLegacyRepository: EngineLegacyRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : AdCall<GameAdMediaSource> {
    // A new scope on the main dispatcher for each access
    private val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    /**
     * Builds the request from fixed platform and playback mode values, the source's url and
     * publisher, an empty game map, the consent string when present, and the player params. The
     * player params are added last, so any key they share with the fixed entries overwrites it.
     */
    private fun createRequestBody(uuid: String, gameAdMediaSource: GameAdMediaSource): HashMap<String, Any> {
        val requestBody = hashMapOf<String, Any>(
            BODY_KEY_TARGET to BODY_VALUE_PLATFORM,
            BODY_KEY_PLAYER_PLAYBACKMODE to BODY_VALUE_PLAYER_PLAYBACKMODE_FUN,
            BODY_KEY_URL to gameAdMediaSource.url,
            BODY_KEY_GAME to emptyMap<String, Any>(),
            BODY_KEY_ORIGIN to gameAdMediaSource.publisher
        )

        // The consent key is added only when a provider is registered and it returns a non-null
        // string; otherwise the body has no tcfString entry.
        TcfConsent.tcfStringProvider()?.invoke()?.let {
            requestBody[BODY_KEY_TCF_STRING] = it
        }
        requestBody.putAll(PlayerRequestParams.build(uuid))
        return requestBody
    }

    /**
     * Overloads the collector's emit: it creates the AdResponse if it is missing, sets its state,
     * applies the optional updates, then emits and returns the same instance.
     */
    private suspend fun FlowCollector<GameAdMediaSource>.emit(
        gameAdMediaSource: GameAdMediaSource,
        networkState: NetworkState,
        additionalUpdates: ((AdResponse) -> Unit)? = null
    ): GameAdMediaSource {
        gameAdMediaSource.updateExtra { extra ->
            if (extra.adResponse == null) extra.adResponse = AdResponse()
            extra.adResponse?.apply {
                state = networkState
                additionalUpdates?.invoke(this)
            }
        }
        emit(gameAdMediaSource)
        return gameAdMediaSource
    }

    override fun execute(playerKey: String, src: GameAdMediaSource): Flow<GameAdMediaSource> {
        // Runs as soon as execute is called, whether or not the returned flow is ever collected.
        main.launch { stateMachine.onStartFetchAdTag() }

        return flow {
            val gameAdMediaSource = emit(src, NetworkState.Fetching)
            val requestBody = createRequestBody(playerKey, gameAdMediaSource)

            val gameAdResponseResult = engineLegacyRepository.getGameAdTag(requestBody)

            if (gameAdResponseResult is AmaliaResult.Success) {
                val adResult = gameAdResponseResult.value
                // A successful response with an empty url is reported as a non-connection error
                // rather than Ready.
                if (adResult.url.isNotEmpty()) {
                    emit(gameAdMediaSource, NetworkState.Ready) {
                        it.result = adResult // Only the ready state carries the result
                    }
                } else {
                    emit(
                        gameAdMediaSource,
                        NetworkState.Error("TargetAd Url is empty -  Request: ${src.uniqueIdentifier}", isConnectionError = false)
                    )
                }
            } else if (gameAdResponseResult is AmaliaResult.Failure) {
                val ex = gameAdResponseResult.e
                // HTTP failures keep their status code and count as backend errors; any other
                // failure is treated as a connection error.
                val errorState = if (ex is SafeApiCallHttpException) {
                    NetworkState.Error(
                        "TargetAd Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${ex.httpStatusCode}",
                        ex.httpStatusCode,
                        false,
                    )
                } else {
                    NetworkState.Error("Network error", isConnectionError = true)
                }
                emit(gameAdMediaSource, errorState)
            }
            // Launched without waiting after the last emission, so collectors may see the final
            // state before the state machine gets the result.
            main.launch { stateMachine.onFetchAdTagResult(gameAdResponseResult) }
        }.flowOn(ioDispatcher)
    }

    companion object {
        private const val BODY_KEY_TARGET = "target"
        private const val BODY_VALUE_PLATFORM = "android"
        private const val BODY_KEY_PLAYER_PLAYBACKMODE = "playerPlaybackMode"
        private const val BODY_VALUE_PLAYER_PLAYBACKMODE_FUN = "fun"
        private const val BODY_KEY_GAME = "game"
        private const val BODY_KEY_ORIGIN = "origin"
        private const val BODY_KEY_TCF_STRING = "tcfString"
        private const val BODY_KEY_URL = "url"
    }
}
