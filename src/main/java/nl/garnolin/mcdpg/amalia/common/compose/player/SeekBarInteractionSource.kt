package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * An [InteractionSource] which informs the [onStart] and [onStop] callbacks when a [Slider] or [Button] is pressed or released.
 */
internal class SeekBarInteractionSource(private val onStart: () -> Unit, private val onStop: () -> Unit) : MutableInteractionSource {
    /**
     * With 16 extra slots and DROP_OLDEST, tryEmit never fails and emit never suspends; slow
     * collectors lose the oldest interactions.
     */
    override val interactions = MutableSharedFlow<Interaction>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private fun onInteraction(interaction: Interaction) {
        // A press cancel is treated like a release; any other interaction calls neither callback.
        if (interaction is PressInteraction.Press) onStart() else if (interaction is PressInteraction.Release || interaction is PressInteraction.Cancel) onStop()
    }

    override suspend fun emit(interaction: Interaction) {
        // Callbacks run before collectors see the interaction.
        onInteraction(interaction)
        interactions.emit(interaction)
    }

    override fun tryEmit(interaction: Interaction): Boolean {
        onInteraction(interaction)
        return interactions.tryEmit(interaction)
    }
}
