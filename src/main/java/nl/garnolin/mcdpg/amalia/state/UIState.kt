/*
 * Mutable pair of flags for fullscreen and control visibility, compared by value and emitted as a
 * map. Because ContentState.copy shares one UIState instance between states, copy(from) here takes
 * over another object's values without sharing the instance.
 */
package nl.garnolin.mcdpg.amalia.state

import nl.garnolin.mcdpg.amalia.model.Emittable

class UIState : Emittable {
    var isFullscreen: Boolean = false
    var isControlsVisible: Boolean = false

    fun copy(from: UIState) {
        isFullscreen = from.isFullscreen
        isControlsVisible = from.isControlsVisible
    }

    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false

        other as UIState

        if (isFullscreen != other.isFullscreen) return false
        if (isControlsVisible != other.isControlsVisible) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isFullscreen.hashCode()
        result = 31 * result + isControlsVisible.hashCode()
        return result
    }

    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "isFullscreen" to isFullscreen,
            "isControlsVisible" to isControlsVisible
        )
    }

    override fun toString() = "UIState(" +
        "isFullscreen=$isFullscreen, " +
        "isControlsVisible=$isControlsVisible" +
        ")"
}
