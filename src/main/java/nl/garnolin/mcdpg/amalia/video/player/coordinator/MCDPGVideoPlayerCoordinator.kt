package nl.garnolin.mcdpg.amalia.video.player.coordinator

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import org.koin.core.component.get

/**
 * Keeps one video player per playable id, so a video keeps its player across screens, and pauses the
 * others when one starts playing.
 */
object MCDPGVideoPlayerCoordinator : AmaliaKoinComponent {
    private val players = LinkedHashMap<String, AmaliaVideoPlayer>()

    fun hasPlayer(playable: AmaliaVideoPlayable): Boolean = players.containsKey(playable.playableId)

    fun getPlayer(playable: AmaliaVideoPlayable): AmaliaVideoPlayer =
        players.getOrPut(playable.playableId) {
            get<VideoPlayerCoordinatorFactory>().create(playable, players.values) { released ->
                players.remove(released.playableId, released)
            }
        }

    /** The playable of the player kept under [playableId], for a screen that takes the player over. */
    fun findPlayable(playableId: String): AmaliaVideoPlayable? = players[playableId]?.playable

    fun disposePlayer(playableId: String) {
        players[playableId]?.dispose()
    }
}
