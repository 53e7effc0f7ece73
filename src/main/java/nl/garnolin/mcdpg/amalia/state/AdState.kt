/*
 * Models an ad's phase as one subclass per phase. Each carries the same mutable mute, volume,
 * playing, last-event and progress fields. A phase change builds a new instance of the target
 * subclass through its companion from, which copies those fields from the previous state. The type
 * string is never copied; each subclass fixes its own. Equality, hashing, the emitted map and
 * toString look only at the phase, mute and volume.
 */
package nl.garnolin.mcdpg.amalia.state

import nl.garnolin.mcdpg.amalia.model.Emittable

/**
 * The state of the ad a player shows before or during its content.
 */
sealed class AdState : Emittable {
    open var type: String = "undefined"
    var isMuted: Boolean = false
    var volume: Float = 1.0f
    var playing: Boolean = false
    val isPlaying: Boolean get() = playing
    /** The name of the last IMA event. */
    var adEvent: String? = null
    var progress: Progress = Progress(Progress.Type.Ad)

    /**
     * Yields a new instance of the same phase with the same copied fields. An Error keeps its
     * message.
     */
    fun clone(): AdState = when (this) {
        is Idle -> Idle().apply { copy(this@AdState) }
        is Fetching -> Fetching.from(this)
        is Ready -> Ready.from(this)
        is Buffering -> Buffering.from(this)
        is Completed -> Completed.from(this)
        is Error -> Error.from(message, this)
    }

    /**
     * Copies every shared field but type, so the receiver keeps its own phase name.
     */
    fun copy(from: AdState) {
        isMuted = from.isMuted
        volume = from.volume
        playing = from.playing
        adEvent = from.adEvent
        progress = from.progress
    }

    /**
     * Two states are equal when they are the same phase with the same mute and volume. playing,
     * adEvent, progress and an Error's message are not compared, so two Ready states that differ
     * only in playing are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is AdState && javaClass == other.javaClass && isMuted == other.isMuted && volume == other.volume

    /**
     * Combines type, which is fixed per subclass, with mute and volume, so states that are equal
     * hash alike.
     */
    override fun hashCode(): Int = 31 * (31 * type.hashCode() + isMuted.hashCode()) + volume.hashCode()

    override fun toMap(): HashMap<String, Any?> = hashMapOf("type" to type, "isMuted" to isMuted, "volume" to volume)

    override fun toString() = "AdState(type='$type', isMuted=$isMuted, volume=$volume)"

    class Idle : AdState() {
        override var type = "Idle"
    }

    class Fetching : AdState() {
        override var type = "Fetching"

        companion object {
            fun from(previousState: AdState) = Fetching().apply { copy(previousState) }
        }
    }

    class Ready : AdState() {
        override var type = "Ready"

        companion object {
            fun from(previousState: AdState) = Ready().apply { copy(previousState) }
        }
    }

    class Buffering : AdState() {
        override var type = "Buffering"

        companion object {
            fun from(previousState: AdState) = Buffering().apply { copy(previousState) }
        }
    }

    class Completed : AdState() {
        override var type = "Completed"

        companion object {
            fun from(previousState: AdState) = Completed().apply { copy(previousState) }
        }
    }

    class Error(val message: String) : AdState() {
        override var type = "Error"

        companion object {
            fun from(message: String, previousState: AdState) = Error(message).apply { copy(previousState) }
        }
    }
}
