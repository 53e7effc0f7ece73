/*
 * Keeps one player manager per key, creating it through the factory on first request, and
 * coordinates the managers so that starting one stops competing ones. Each manager handed out gets
 * callbacks wired back to the pool: a release removes it from the map and a play runs stopOthers.
 * Bulk pause and release operations act on a snapshot of the managers, optionally narrowed to
 * audio or video by the class of their media source.
 */
package nl.garnolin.mcdpg.amalia.core.player

import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource

class PlayerManagerPool(
    private val playerManagerFactory: PlayerManager.Factory
) {

    /**
     * Managers by their key; entries are removed only by onPlayerManagerReleaseInvoked.
     */
    private val playerManagers = hashMapOf<String, PlayerManager>()

    /**
     * Classifies by the media source class, not by the manager's type field, so a manager with a
     * null or other source is in neither list.
     */
    private fun getPlayerManagersOfType(type: PlayerManagerType): List<PlayerManager> {
        return getAllPlayerManagers()
            .filter {
                when (type) {
                    PlayerManagerType.Audio -> it.src is AudioAmaliaMediaSource
                    PlayerManagerType.Video -> it.src is VideoAmaliaMediaSource
                }
            }
    }

    val activePlayer: PlayerManager?
        get() {
            // Picks the most recently used manager that has a non-empty key; returns null when the
            // pool is empty or every key is empty.
            val details = playerManagers.entries.sortedByDescending { it.value.timeLastUsed }
                .firstOrNull { it.value.key.isNotEmpty() }
            return details?.value
        }

    fun getNewOrExistingPlayer(
        key: String,
        type: PlayerManagerType,
        // Passed on to the factory when a new player manager is created.
        playerFactory: (suspend (PlayerManager) -> Boolean)? = null
    ): PlayerManager {
        val playerManager =
            playerManagers[key] ?: playerManagerFactory.create(key, type, playerFactory).also { playerManagers[key] = it }
        // Callbacks are reassigned on every call, for new and existing managers alike, replacing
        // any that were set elsewhere.
        playerManager.onReleaseInvoked = { onPlayerManagerReleaseInvoked(playerManager) }
        playerManager.onPlayInvoked = { onPlayerManagerPlayInvoked(playerManager) }
        return playerManager
    }

    fun pauseAll() {
        getAllPlayerManagers().forEach {
            it.pause()
        }
    }

    fun pauseAllAudio() {
        getAudioPlayerManagers().forEach {
            it.pause()
        }
    }

    private fun getAudioPlayerManagers() =
        getPlayerManagersOfType(PlayerManagerType.Audio)

    fun pauseAllVideos() {
        getVideoPlayerManagers().forEach {
            it.pause()
        }
    }

    private fun getVideoPlayerManagers() =
        getPlayerManagersOfType(PlayerManagerType.Video)

    fun releaseAllAudio() {
        releaseAllOfType(PlayerManagerType.Audio)
    }

    private fun releaseAllOfType(type: PlayerManagerType) {
        getPlayerManagersOfType(type).forEach {
            it.release()
        }
    }

    fun releaseAllVideos() {
        releaseAllOfType(PlayerManagerType.Video)
    }

    fun releaseAll() {
        getAllPlayerManagers().forEach {
            it.release()
        }
    }

    fun stopOthers(except: PlayerManager) {
        val typeToReleaseAndPause = except.type
        // Only a silent video counts as muted, e.g. volume 0f; an audio manager at volume 0f still
        // gives false.
        val isExceptMuted = typeToReleaseAndPause == PlayerManagerType.Video &&
                except.contentState.volume <= 0f

        // Compares by key, so every other manager is included regardless of its state.
        val exceptionsToReleaseAndPause = getAllPlayerManagers()
            .filter { it.key != except.key }

        releaseAllOtherPlayerManagers(
            typeToReleaseAndPause = typeToReleaseAndPause,
            exceptionsToReleaseAndPause = exceptionsToReleaseAndPause
        )

        pauseAllOtherPlayerManagers(
            typeToReleaseAndPause = typeToReleaseAndPause,
            isExceptMuted = isExceptMuted,
            exceptionsToReleaseAndPause = exceptionsToReleaseAndPause
        )
    }

    /**
     * Returns a copy, so a release that removes entries from the map does not disturb callers
     * iterating over it.
     */
    private fun getAllPlayerManagers(): List<PlayerManager> {
        return playerManagers.values.toList()
    }

    /**
     * Calls the pause method on playerManager instances in the provided 'exceptionsToReleaseAndPause'
     * list, with the following exceptions:
     * The ones with a type matching typeToReleaseAndPause or without volume don't get paused. If
     * isExceptMuted is true, we make one exception for those of type Audio.
     */
    private fun pauseAllOtherPlayerManagers(
        typeToReleaseAndPause: PlayerManagerType,
        isExceptMuted: Boolean,
        exceptionsToReleaseAndPause: List<PlayerManager>
    ) {
        val all = exceptionsToReleaseAndPause
            .filter { it.type != typeToReleaseAndPause }
            .filter { it.contentState.volume > 0F }

        val exceptions = if (isExceptMuted) {
            exceptionsToReleaseAndPause
                .filter { it.type == PlayerManagerType.Audio }
        } else {
            emptyList()
        }

        // Example: a muted video starting gives isExceptMuted true; the candidates are then only
        // audio managers, all of which are excluded, so nothing is paused.
        val toBeStopped = all - exceptions.toSet()

        toBeStopped.forEach { pm ->
            pm.pause()
        }
    }

    /**
     * Calls the release method on playerManager instances in the provided 'exceptionsToReleaseAndPause'
     * list, limited to:
     * - The ones with a type matching typeToReleaseAndPause.
     * - The ones whose media source is live and whose volume is above zero.
     */
    private fun releaseAllOtherPlayerManagers(
        typeToReleaseAndPause: PlayerManagerType,
        exceptionsToReleaseAndPause: List<PlayerManager>
    ) {
        val all = exceptionsToReleaseAndPause
            .filter { it.type == typeToReleaseAndPause }
        val exceptions = exceptionsToReleaseAndPause.filter { it.src?.isLive() == true && it.contentState.volume > 0F }
        // Example: an audio manager starting releases another audio manager only if its source is
        // live and its volume is above zero; a non-live manager of the same type stays untouched,
        // because the pause step skips that type too.
        val toBeStopped = all intersect exceptions.toSet()

        toBeStopped.forEach { pm ->
            pm.release()
        }
    }

    internal fun onPlayerManagerPlayInvoked(playerManager: PlayerManager) {
        // Reached through the onPlayInvoked callback wired in getNewOrExistingPlayer.
        stopOthers(playerManager)
    }

    internal fun onPlayerManagerReleaseInvoked(playerManager: PlayerManager) {
        playerManagers.remove(playerManager.key)
    }
}
