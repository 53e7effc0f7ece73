/*
 * Turns a queued podcast id into playback. It loads the episode on the IO dispatcher, then builds
 * a playable with fresh tracking parameters. It then hands the playable to the player coordinator
 * on the main dispatcher to play from the resume position. A failed load is only sent to the
 * monitor, so nothing plays and the caller sees no error.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.common.player.session.AmaliaPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastUsecase
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

/** Plays a queued podcast episode: fetches it by id and plays it where its history left it. */
public class PlayQueueHandlerPodcast internal constructor(
    private val getPodcast: AmaliaGetPodcastUsecase,
    private val monitor: Monitor,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val sessionIdFactory: AmaliaPlayerSessionIdProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    public suspend fun handle(
        podcastId: String,
        startingMethod: AmaliaAudioTrackingParameters.StartingMethod,
        playbackMode: MCDPGAudioPlayerPlaybackMode
    ): Unit {
        // A new session id is taken on every call, so each queued play carries its own session id,
        // even for the same podcast.
        val parameters = AmaliaAudioTrackingParameters(sessionIdFactory.new(), startingMethod, playbackMode)
        // Only the fetch runs on ioDispatcher; handling its result continues in the caller's
        // context.
        when (val result = withContext(ioDispatcher) { getPodcast(podcastId) }) {
            is AmaliaResult.Failure -> monitor.sendException(throwable = result.e)
            is AmaliaResult.Success -> {
                val episode = result.value.podcastEpisode
                // A missing url or title becomes an empty string. The podcast id is the media id,
                // which is what the queue calculator matches the player's current owner against to
                // find the next item.
                val playable = AmaliaAudioPlayable(
                    mediaId = podcastId,
                    url = episode.audioUrl.orEmpty(),
                    title = episode.title.orEmpty(),
                    subtitle = episode.podcastTitle,
                    imageUrl = episode.imageUrl,
                    publicationTimestamp = episode.publicationTimeStampMs,
                    isPremium = episode.isPremium,
                    trackingParameters = parameters
                )
                // Getting, starting and disposing the player all run on mainDispatcher.
                withContext(mainDispatcher) {
                    val player = playerCoordinator.getPlayer(playable)
                    player.play(AmaliaAudioPlayerStartPosition.Resume)
                    // The handle is disposed right after play is issued, so this handler keeps no
                    // reference to the player once it returns.
                    player.dispose()
                }
            }
        }
    }
}
