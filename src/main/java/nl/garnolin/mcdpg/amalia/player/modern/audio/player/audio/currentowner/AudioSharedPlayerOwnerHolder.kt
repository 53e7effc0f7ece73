/*
 * Keeps the current owner in a StateFlow, so the property and currentOwnerFlow always agree, and
 * null means that no item owns the player.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/** The audio item that owns the one shared audio player, if any. */
internal class AudioSharedPlayerOwnerHolder {

    private val mutableOwnerFlow = MutableStateFlow<AmaliaAudioPlayable?>(null)

    val currentOwnerFlow: StateFlow<AmaliaAudioPlayable?> = mutableOwnerFlow

    var currentOwner: AmaliaAudioPlayable?
        get() = mutableOwnerFlow.value
        set(value) {
            // Setting an owner equal to the current one emits nothing to collectors.
            mutableOwnerFlow.value = value
        }
}
