/*
 * Holds the play history repository and its mapper, so that a history observer can be made for
 * each audio item with only the item given.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper

internal class PersistHistoryStateObserverFactory(
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val historyEntityMapper: PlayableHistoryMapper,
) {
    /**
     * Makes a new observer on each call.
     */
    fun create(playable: AmaliaAudioPlayable) = PersistHistoryStateObserver(playable, playerHistoryRepository, historyEntityMapper)
}
