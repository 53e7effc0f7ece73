/*
 * Turns queued play actions for article audio, podcasts and radio into playback. Each handler
 * launches a GlobalScope coroutine on the IO dispatcher and reports a load to resolverTracking. It
 * then obtains a playable and hands it to play, which switches to the main dispatcher to start a
 * player from the coordinator. Failed lookups go to resolverTracking.onError and end the coroutine
 * without playing.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class PlayAudioActionHandler(
    private val podcastIntentResolver: AmaliaPodcastIntentResolver,
    private val articleAudioRepository: AmaliaArticleAudioRepository,
    private val articleAudioMapper: AmaliaArticleAudioMapper,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val playerCoordinator: AudioPlayerCoordinator,
    internal val resolverTracking: PlayAudioActionResolverTracking
) {
    /**
     * Runs on mainDispatcher whatever thread calls it; the player is disposed right after play is
     * called, in the same block.
     */
    private suspend fun play(playable: AmaliaAudioPlayable, startPosition: AmaliaAudioPlayerStartPosition) {
        withContext(mainDispatcher) {
            val player = playerCoordinator.getPlayer(playable)
            player.play(startPosition)
            player.dispose()
        }
    }

    /**
     * Returns at once: the work runs in GlobalScope, so it is not cancelled with the caller.
     * Article audio always starts at the beginning.
     */
    fun handleArticleAudio(action: AmaliaAuthAction.PlayArticleAudio) {
        GlobalScope.launch(ioDispatcher) {
            resolverTracking.onLoad(action)
            val articleAudioMetaData = action.articleAudioMetadata
            val publicationId = articleAudioMetaData.publicationId
            val fetchResult = articleAudioRepository.fetchArticleAudioItem(publicationId)
            // A Failure is reported and yields null; a null from either branch makes the launch
            // return before play.
            val articleAudioPlayable = when (fetchResult) {
                is AmaliaResult.Success -> {
                    articleAudioMapper.itemToPlayable(
                        articleAudioMetaData,
                        fetchResult.value,
                        action.trackingParameters
                    )
                }

                is AmaliaResult.Failure -> {
                    resolverTracking.onError(fetchResult.e, action)
                    null
                }
            } ?: return@launch
            play(articleAudioPlayable, AmaliaAudioPlayerStartPosition.Beginning)
        }
    }

    fun handlePodcast(action: AmaliaAuthAction.PlayPodcast) {
        // The intent is read before launching, and both tracking calls get that intent rather than
        // the action.
        val intent = action.intent
        GlobalScope.launch(ioDispatcher) {
            resolverTracking.onLoad(intent)
            val result = podcastIntentResolver.resolve(intent)
            val resolvedPlayable = when (result) {
                is AmaliaPodcastIntentResolveResult.Success -> result.playable
                is AmaliaPodcastIntentResolveResult.Failure -> {
                    resolverTracking.onError(result.exception, intent)
                    null
                }
            } ?: return@launch

            // Podcasts resume rather than restart, unlike article audio.
            play(resolvedPlayable, AmaliaAudioPlayerStartPosition.Resume)
        }
    }

    /**
     * Radio has no resolution step and so no error path; the given playable is tracked and played
     * with Resume.
     */
    fun handleRadio(action: AmaliaAuthAction.PlayRadio) {
        GlobalScope.launch(ioDispatcher) {
            action.playable.also {
                resolverTracking.onLoad(it)
                play(it, AmaliaAudioPlayerStartPosition.Resume)
            }
        }
    }
}
