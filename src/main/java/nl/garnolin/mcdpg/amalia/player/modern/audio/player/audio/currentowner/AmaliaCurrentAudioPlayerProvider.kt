/*
 * Turns the shared player's current owner into an AmaliaAudioPlayer through the factory, with no
 * owner giving null. The flow version starts from the current owner and then rebuilds the player
 * on every owner the holder emits.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory

internal class AmaliaCurrentAudioPlayerProvider(
    private val audioSharedPlayerOwnerHolder: AudioSharedPlayerOwnerHolder,
    private val audioPlayerFactory: AudioPlayerFactory,
) {

    private fun createPlayer(playable: AmaliaAudioPlayable?) =
        playable?.let(audioPlayerFactory::create)

    fun createCurrentPlayerFlow(coroutineScope: CoroutineScope): StateFlow<AmaliaAudioPlayer?> {
        // Seeded synchronously, so readers have a value before the launched collection delivers
        // anything.
        val flow = MutableStateFlow(getCurrentPlayer())
        // Updates continue only while the caller's scope is active, and cancelling that scope
        // stops them.
        coroutineScope.launch {
            audioSharedPlayerOwnerHolder.currentOwnerFlow.collect { owner ->
                flow.value = createPlayer(owner)
            }
        }
        return flow
    }

    /**
     * Builds a new player on each call; nothing is cached.
     */
    fun getCurrentPlayer() = createPlayer(audioSharedPlayerOwnerHolder.currentOwner)

}
