/*
 * Backs an embedded article audio player: on construction it fetches the article's audio item on a
 * background scope, maps it to a playable item, gets a player from the coordinator and mirrors
 * that player's state. Three delegated properties (player state, fetch state and the auth-check
 * flag) each trigger a recomputation of the one exposed state flow whenever they are assigned.
 * play() either refetches and then starts playback when no player exists yet, or sends the
 * existing player through the auth gate. dispose() cancels the shared scope and disposes the
 * current player.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.player

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.data.tracking.AmaliaArticleAudioResolverTracking
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.common.player.session.AmaliaPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getRemainingMillis
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class MCDPGArticleAudioPlayer internal constructor(
    private val itemMetadata: MCDPGArticleAudioMetadata,
    private val articleAudioRepository: AmaliaArticleAudioRepository,
    private val articleAudioMapper: AmaliaArticleAudioMapper,
    private val sessionIdFactory: AmaliaPlayerSessionIdProvider,
    private val resolverTrackingFactory: AmaliaArticleAudioResolverTracking.Factory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
) {
    /**
     * One session id per instance, so every fetch and retry of this player is tracked under the
     * same session.
     */
    private val sessionId = sessionIdFactory.new()
    private val trackingParameters = AmaliaAudioTrackingParameters(
        sessionId = sessionId,
        startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
        playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.ArticleAudioEmbed
    )
    /**
     * Resolver tracking receives the same parameters that are later passed to the mapper for the
     * playable item.
     */
    private val resolverTracking = resolverTrackingFactory.create(trackingParameters)
    private val publicationId = itemMetadata.publicationId
    /**
     * Stays null until a fetch succeeds, and is replaced by each later successful fetch.
     */
    private var player: AmaliaAudioPlayer? = null
    private var playerStateCollectJob: Job? = null
    private var updateStateJob: Job? = null
    /**
     * All background work runs in this scope, including fetches, state collection and
     * recomputations; only dispose() cancels it.
     */
    private val scope = CoroutineScope(ioDispatcher)
    /**
     * Assigning any of these three properties calls updateState(); the initial values do not
     * trigger it, because an observable delegate fires only on set.
     */
    private var playerState: AmaliaAudioPlayerState? by updatesState(null)
    private var fetchState: FetchState by updatesState(FetchState.InProgress)
    private var isCheckingAuth: Boolean by updatesState(false)
    /**
     * Holds Loading until the first recomputation publishes a value.
     */
    private val stateMutable = MutableStateFlow<MCDPGArticleAudioState>(MCDPGArticleAudioState.Loading)
    private val state = stateMutable.asStateFlow()

    init {
        resolverTracking.onInit(publicationId)
        // The fetch is asynchronous, so the constructor returns before a player exists; a play()
        // call made before it finishes sees a null player and starts another fetch.
        scope.launch { fetchAudioItem() }
    }

    private fun disposePlayer() {
        player?.dispose()
        player = null
    }

    private suspend fun fetchAudioItem() {
        // On a retry this republishes Loading while the player is inactive.
        fetchState = FetchState.InProgress
        when (
            val it =
                articleAudioRepository.fetchArticleAudioItem(publicationId)
        ) {
            is AmaliaResult.Failure -> {
                log("Failed to fetch article audio item: $publicationId", throwable = it.e)
                resolverTracking.onError(it.e)
                // A failure leaves any existing player and its collector untouched.
                fetchState = FetchState.Failure(it.e)
            }

            is AmaliaResult.Success -> {
                val articleAudio = it.value
                val playable = articleAudioMapper.itemToPlayable(metadata = itemMetadata, item = articleAudio, trackingParameters = trackingParameters)
                // Success is published before the new player is installed, so this recomputation
                // may still read the previous player's last state.
                fetchState = FetchState.Success(articleAudio)
                val newPlayer = playerCoordinator.getPlayer(playable)
                // The old collector is cancelled first, so only the new player's states can write
                // playerState.
                playerStateCollectJob?.cancel("Player changed")
                playerStateCollectJob = scope.launch {
                    newPlayer.stateFlow.collect { playerState = it }
                }
                // The old player is stopped and disposed only after the new collector is running,
                // and the field is swapped last.
                player?.stop()
                disposePlayer()
                player = newPlayer
            }
        }
    }

    /**
     * Suspends because the inactive-player fallback reads saved history. Completed and Seeking
     * both show as Paused, and Buffering shows as Loading. When the player is inactive or has
     * emitted no state yet, the result depends on the fetch state instead.
     */
    private suspend fun getNewState(): MCDPGArticleAudioState {
        return when (val playbackState = playerState?.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Completed -> MCDPGArticleAudioState
                .Ready(
                    duration = getRemainingDuration(playerState!!),
                    playbackState = MCDPGArticleAudioPlaybackState.Paused
                )

            is AmaliaAudioPlayerPlaybackState.Content.Seeking -> MCDPGArticleAudioState
                .Ready(
                    duration = getRemainingDuration(playerState!!),
                    playbackState = MCDPGArticleAudioPlaybackState.Paused
                )

            is AmaliaAudioPlayerPlaybackState.Content.Paused -> MCDPGArticleAudioState.Ready(
                duration = getRemainingDuration(playerState!!),
                playbackState = MCDPGArticleAudioPlaybackState.Paused
            )

            is AmaliaAudioPlayerPlaybackState.Content.Playing -> MCDPGArticleAudioState.Ready(
                duration = getRemainingDuration(playerState!!),
                playbackState = MCDPGArticleAudioPlaybackState.Playing
            )

            is AmaliaAudioPlayerPlaybackState.Content.Error -> MCDPGArticleAudioState.Error(playbackState.exception)
            is AmaliaAudioPlayerPlaybackState.Content.Buffering -> MCDPGArticleAudioState.Loading
            is AmaliaAudioPlayerPlaybackState.Inactive, null -> {
                // The local copy lets the sealed-type checks smart-cast the delegated property.
                when (val fetchState = this.fetchState) {
                    is FetchState.Failure -> MCDPGArticleAudioState.Error(fetchState.error)
                    is FetchState.InProgress -> MCDPGArticleAudioState.Loading
                    is FetchState.Success -> if (isCheckingAuth) {
                        MCDPGArticleAudioState.Loading
                    } else {
                        val duration = loadRemainingDuration(fetchState.item)
                        MCDPGArticleAudioState.Ready(
                            duration = getRemainingDuration(duration),
                            playbackState = MCDPGArticleAudioPlaybackState.Paused
                        )
                    }
                }
            }
        }
    }

    /**
     * A missing remaining time becomes 0 ms.
     */
    private fun getRemainingDuration(state: AmaliaAudioPlayerState): AmaliaAccessibleDuration {
        val millis = state.getRemainingMillis() ?: 0L
        return getRemainingDuration(millis)
    }

    /**
     * A saved remaining time of 0 counts as having no saved position. For example, saved 0 with an
     * item duration of 300000 gives 300000, while saved 120000 gives 120000.
     */
    private suspend fun loadRemainingDuration(item: AmaliaArticleAudioItem): Long {
        val duration = item.duration
        val key = playerHistoryKeyProvider.getKeyArticle(publicationId)
        return playerHistoryRepository.getSavedRemaining(key).takeIf { it != 0L } ?: duration
    }

    /**
     * isCheckingAuth is set synchronously, so Loading is published at once. It is cleared only by
     * the gate's callback.
     */
    private fun startPlayback() {
        val localPlayer = player ?: run {
            log("Cannot start playback - player is null")
            return
        }
        isCheckingAuth = true
        // The auth gate is started on the main dispatcher with the captured player, not the field,
        // so a later player swap does not affect it.
        scope.launch(mainDispatcher) {
            audioAuthGateStarter.playAudioContent(localPlayer) {
                isCheckingAuth = false
            }
        }
    }

    private fun updateState() {
        // Recomputed off the main thread, because the Paused fallback may read saved history. Only
        // the publish runs on mainDispatcher. A newer recomputation cancels the previous one, so an
        // older state is never published after a newer one.
        scope.launch(mainDispatcher) {
            // Reading and replacing updateStateJob only on mainDispatcher keeps both steps on one
            // thread, so two concurrent updates cannot both survive.
            updateStateJob?.cancel()
            updateStateJob = scope.launch {
                val newState = getNewState()
                withContext(mainDispatcher) {
                    stateMutable.value = newState
                }
            }
        }
    }

    // Property delegate that recomputes the exposed state whenever the value changes.
    private fun <T> updatesState(initialValue: T): ReadWriteProperty<Any?, T> {
        // Fires on every assignment, even when the new value equals the old one.
        return Delegates.observable(initialValue) { _, _, _ -> updateState() }
    }

    /**
     * The result of the latest fetch, which getNewState() uses while the player is inactive.
     */
    sealed interface FetchState {
        object InProgress : FetchState
        data class Failure(
            val error: Throwable
        ) : FetchState
        data class Success(
            val item: AmaliaArticleAudioItem
        ) : FetchState
    }

    fun dispose() {
        // Cancelling the scope stops the collector, pending fetches and recomputations. A
        // cancelled scope runs no new launches, so play() and retryFetch() do nothing after this.
        scope.cancel("Player is disposed for: $publicationId")
        disposePlayer()
    }

    /**
     * Exposes a read-only view; collectors receive Loading until the first recomputation.
     */
    fun getState(): StateFlow<MCDPGArticleAudioState> {
        return state
    }

    fun pause() {
        player?.pause()
    }

    /**
     * A null player means the first fetch has not finished or has failed.
     */
    fun play() {
        if (player == null) {
            retryFetch()
        } else {
            startPlayback()
        }
    }

    /**
     * The fetch and the playback start run in sequence in one coroutine, and playback starts only
     * when this fetch left a Success state.
     */
    fun retryFetch() {
        scope.launch {
            fetchAudioItem()
            if (fetchState is FetchState.Success) {
                startPlayback()
            }
        }
    }

    /**
     * The formatted text and the accessibility description are both derived from the same
     * millisecond value.
     */
    private fun getRemainingDuration(millis: Long): AmaliaAccessibleDuration = AmaliaAccessibleDuration(
        millis = millis,
        formattedString = millis.toHHmSS(),
        contentDescription = contentDescriptionFormatter.formatDuration(millis)
    )
}
