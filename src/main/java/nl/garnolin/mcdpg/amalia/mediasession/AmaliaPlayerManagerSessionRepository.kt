package nl.garnolin.mcdpg.amalia.mediasession

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

/**
 * Holds the player manager that the media session, its notification and its controllers act on.
 */
class AmaliaPlayerManagerSessionRepository {
    private val activePlayerManagerMutable = MutableStateFlow<PlayerManager?>(null)

    val activePlayerManager: StateFlow<PlayerManager?> = activePlayerManagerMutable.asStateFlow()

    fun setActivePlayerManagerSession(playerManager: PlayerManager) {
        activePlayerManagerMutable.value = playerManager
    }
}
