/*
 * Resolves an article's audio by publication id and starts playing it from the beginning. `handle`
 * builds one set of tracking parameters around a new session id, then fetches the audio item on
 * the IO dispatcher. On success, `handle` maps the item to a playable and hands it to a player
 * from the coordinator on the main dispatcher. On failure, it reports the error to both the
 * resolver tracking and the monitor.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.data.tracking.AmaliaArticleAudioResolverTracking
import nl.garnolin.mcdpg.amalia.common.player.session.AmaliaPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class PlayQueueHandlerArticleAudio internal constructor(
    private val articleAudioRepository: AmaliaArticleAudioRepository,
    private val monitor: Monitor,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val mapper: AmaliaArticleAudioMapper,
    private val resolverTrackingFactory: AmaliaArticleAudioResolverTracking.Factory,
    private val sessionIdFactory: AmaliaPlayerSessionIdProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Suspends until the fetch finishes and, on success, until the player calls have returned; a
     * failed fetch is reported, not thrown.
     */
    public suspend fun handle(
        metadata: MCDPGArticleAudioMetadata,
        startingMethod: AmaliaAudioTrackingParameters.StartingMethod,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode
    ): Unit {
        // The same parameters object, with this session id, goes to the resolver tracking and into
        // the playable, so both share one session.
        val sessionId: String = sessionIdFactory.new()

        val parameters: AmaliaAudioTrackingParameters = AmaliaAudioTrackingParameters(
            sessionId = sessionId,
            startingMethod = startingMethod,
            playerPlaybackMode = playerPlaybackMode
        )

        val tracking: AmaliaArticleAudioResolverTracking = resolverTrackingFactory.create(
            trackingParameters = parameters
        )

        // `onInit` is sent before the fetch, so a Failure is always preceded by an init event for
        // the same publication id.
        withContext(ioDispatcher) {
            tracking.onInit(publicationId = metadata.publicationId)
            when (val result: AmaliaResult<AmaliaArticleAudioItem> = articleAudioRepository.fetchArticleAudioItem(publicationId = metadata.publicationId)) {
                is AmaliaResult.Success -> {
                    play(
                        metadata = metadata,
                        item = result.value,
                        trackingParameters = parameters
                    )
                }

                is AmaliaResult.Failure -> {
                    // Nothing plays on this branch, and `handle` still returns normally.
                    tracking.onError(throwable = result.e)
                    monitor.sendException(throwable = result.e)
                }
            }
        }
    }

    /**
     * The mapper combines the request metadata with the fetched item; the tracking parameters from
     * `handle` are passed through unchanged.
     */
    private suspend fun play(
        metadata: MCDPGArticleAudioMetadata,
        item: AmaliaArticleAudioItem,
        trackingParameters: AmaliaAudioTrackingParameters
    ): Unit {
        play(
            playable = mapper.itemToPlayable(
                metadata = metadata,
                item = item,
                trackingParameters = trackingParameters
            )
        )
    }

    private suspend fun play(playable: AmaliaAudioPlayable): Unit {
        // Player calls switch from the IO context to the main dispatcher, and execution returns to
        // the IO context afterwards.
        withContext(mainDispatcher) {
            val player: AmaliaAudioPlayer = playerCoordinator.getPlayer(playable)

            // `play` is always called before `dispose` on the same player, within this block.
            player.play(AmaliaAudioPlayerStartPosition.Beginning)
            player.dispose()
        }
    }
}
