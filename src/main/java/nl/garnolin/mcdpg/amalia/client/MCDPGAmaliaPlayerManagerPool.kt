package nl.garnolin.mcdpg.amalia.client

import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext

/**
 * Wrapper around the internal [PlayerManagerPool].
 *
 * @property playerManagerPool The wrapped [PlayerManagerPool].
 */
class MCDPGAmaliaPlayerManagerPool(
    private val playerManagerPool: PlayerManagerPool
) {

    /**
     * The currently active player from [playerManagerPool]
     */
    val activePlayerManager: PlayerManager? get() = playerManagerPool.activePlayer

    /**
     * Pauses all audio players from [playerManagerPool]
     */
    fun pauseAllAudio() = playerManagerPool.pauseAllAudio()

    /**
     * Pauses all the players from [playerManagerPool]
     */
    fun pauseAllPlayers() = playerManagerPool.pauseAll()

    /**
     * Pauses all the video players from [playerManagerPool]
     */
    fun pauseAllVideos() = playerManagerPool.pauseAllVideos()

    /**
     * Stops all the audio from [playerManagerPool]
     */
    fun stopAllAudio() = playerManagerPool.releaseAllAudio()

    /**
     * Stops all [playerManagerPool]
     */
    fun stopAllPlayers() = playerManagerPool.releaseAll()

    /**
     * Stops all the videos from [playerManagerPool]
     */
    fun stopAllVideos() = playerManagerPool.releaseAllVideos()

    /**
     * Companion object as the [MCDPGAmaliaPlayerManagerPool] class is used as a singleton object
     */
    companion object {

        /**
         * Lazily resolved instance of the [MCDPGAmaliaPlayerManagerPool] from Koin
         */
        val instance: MCDPGAmaliaPlayerManagerPool by lazy {
            // Resolved once and cached by lazy, so it is the same object as the Koin single. Koin
            // must already hold this module when this is first read. If that read fails, nothing
            // is cached and the next access tries again.
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MCDPGAmaliaPlayerManagerPool>()
        }
    }
}
