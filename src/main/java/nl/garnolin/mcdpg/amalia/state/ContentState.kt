/*
 * Holds the player's content state as a mutable object whose concrete subclass (Idle, Fetching,
 * Ready, Buffering, Completed or Error) names the phase, while the shared fields carry progress,
 * volume, ads, UI, subtitles, video size and media details. A phase change is made by calling a
 * subclass's from(previous), which builds a fresh instance and runs copy() to carry the shared
 * fields across, so mainly the class and its type string differ from the previous state. clone()
 * dispatches on the runtime class to do the same for the current phase. equals, hashCode, toMap
 * and toString expose the fields for comparison and for emitting as a map.
 */
package nl.garnolin.mcdpg.amalia.state

import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaGenericException

sealed class ContentState : Emittable {
    var adState: AdState = AdState.Idle()
    var ui: UIState = UIState()
    var progress: Progress = Progress(Progress.Type.Content)
    var volume: Float = 1.0f
    var isMuted: Boolean = false
    var playerKey: String = ""
    var playbackSpeed: Float = 1F
    /**
     * Each subclass overrides this with its own name, and copy() never assigns it, so after from()
     * the value matches the new subclass rather than the previous state.
     */
    open var type: String = "undefined"
    var isPrepared: Boolean = false
    var mediaSource: AmaliaMediaSource? = null
    var isPlaying: Boolean = false
    var subtitles: List<String> = emptyList()
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    /**
     * Defaults to the string "off" rather than an empty string, while subtitles starts as an empty
     * list.
     */
    var selectedSubtitles: String = "off"

    var metadata = ContentMetadata.Factory.createEmpty()

    /**
     * Returns a new object of the same phase with the shared fields carried over; for Error a new
     * AmaliaGenericException is passed in, so the source's error value is not carried into the
     * clone.
     */
    fun clone(): ContentState {
        return when (this) {
            is Ready -> {
                Ready.from(this)
            }

            is Buffering -> {
                Buffering.from(this)
            }

            is Completed -> {
                Completed.from(this)
            }

            is Idle -> {
                Idle.from(this)
            }

            is Fetching -> {
                Fetching.from(this)
            }

            is Error -> {
                Error.from(this, AmaliaGenericException())
            }
        }
    }

    /**
     * Overwrites this object's shared fields from the other state by plain reference assignment,
     * so objects such as ui (a mutable UIState), progress and adState end up shared between both
     * states; setting ui.isFullscreen on one is seen through the other. type and an Error's error
     * are not assigned here.
     */
    fun copy(from: ContentState) {
        this.isPlaying = from.isPlaying
        this.adState = from.adState
        this.ui = from.ui
        this.mediaSource = from.mediaSource
        this.progress = from.progress
        this.volume = from.volume
        this.isMuted = from.isMuted
        this.isPrepared = from.isPrepared
        this.playerKey = from.playerKey
        this.playbackSpeed = from.playbackSpeed
        this.selectedSubtitles = from.selectedSubtitles
        this.subtitles = from.subtitles
        this.videoWidth = from.videoWidth
        this.videoHeight = from.videoHeight
        this.metadata = from.metadata
    }

    override fun equals(other: Any?): Boolean {
        // Comparing runtime classes makes a Ready and a Buffering with identical fields unequal,
        // and a null other returns false.
        if (javaClass != other?.javaClass) return false

        other as ContentState

        if (type != other.type) return false
        if (isPlaying != other.isPlaying) return false
        if (adState != other.adState) return false
        if (ui != other.ui) return false
        if (mediaSource != other.mediaSource) return false
        if (progress != other.progress) return false
        if (volume != other.volume) return false
        if (isMuted != other.isMuted) return false
        if (isPrepared != other.isPrepared) return false
        if (playerKey != other.playerKey) return false
        if (playbackSpeed != other.playbackSpeed) return false
        if (selectedSubtitles != other.selectedSubtitles) return false
        if (videoHeight != other.videoHeight) return false
        if (videoWidth != other.videoWidth) return false
        // The subtitle lists are compared through their string forms rather than element by
        // element.
        if (subtitles.toString() != other.subtitles.toString()) return false
        if (metadata != other.metadata) return false

        return true
    }

    /**
     * Mixes the same fields as equals except playerKey, which is left out; states that differ only
     * in playerKey therefore share a hash code.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + isPlaying.hashCode()
        result = 31 * result + adState.hashCode()
        result = 31 * result + ui.hashCode()
        result = 31 * result + (mediaSource?.hashCode() ?: 0)
        result = 31 * result + progress.hashCode()
        result = 31 * result + volume.hashCode()
        result = 31 * result + isMuted.hashCode()
        result = 31 * result + isPrepared.hashCode()
        result = 31 * result + playbackSpeed.hashCode()
        result = 31 * result + selectedSubtitles.hashCode()
        result = 31 * result + subtitles.hashCode()
        result = 31 * result + videoWidth
        result = 31 * result + videoHeight
        result = 31 * result + metadata.hashCode()
        return result
    }

    /**
     * mediaSource maps to null when absent, and nested states contribute their own maps; subtitles
     * and selectedSubtitles are not put in the map.
     */
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "playerKey" to playerKey,
            "type" to type,
            "isPlaying" to isPlaying,
            "adState" to adState.toMap(),
            "ui" to ui.toMap(),
            "mediaSource" to mediaSource?.toMap(),
            "progress" to progress.toMap(),
            "volume" to volume,
            "isMuted" to isMuted,
            "isPrepared" to isPrepared,
            "playbackSpeed" to playbackSpeed,
            "videoWidth" to videoWidth,
            "videoHeight" to videoHeight,
            "metadata" to metadata.toMap()
        )
    }

    override fun toString() = "ContentState(" +
        "type='$type', " +
        "isPrepared=$isPrepared, " +
        "isPlaying=$isPlaying, " +
        "adState=$adState, " +
        "ui=$ui, " +
        "mediaSource=$mediaSource, " +
        "progress=$progress, " +
        "volume=$volume, " +
        "isMuted=$isMuted, " +
        "playerKey='$playerKey', " +
        "playbackSpeed=$playbackSpeed, " +
        "subtitles=$subtitles, " +
        "videoWidth=$videoWidth, " +
        "metadata=$metadata, " +
        "videoHeight=$videoHeight, " +
        "selectedSubtitles='$selectedSubtitles'" +
        ")"

    class Idle : ContentState() {
        override var type = "Idle"

        companion object {
            /**
             * Builds a new Idle and copies the shared fields of previousState into it; the other
             * phases' from() follow the same pattern.
             */
            fun from(previousState: ContentState): Idle {
                return Idle().apply {
                    copy(previousState)
                }
            }
        }
    }

    class Fetching : ContentState() {
        override var type = "Fetching"

        companion object {
            fun from(previousState: ContentState): Fetching {
                return Fetching().apply {
                    copy(previousState)
                }
            }
        }
    }

    class Ready : ContentState() {
        override var type = "Ready"

        companion object {
            fun from(previousState: ContentState): Ready {
                return Ready().apply {
                    copy(previousState)
                }
            }
        }
    }

    class Buffering : ContentState() {
        override var type = "Buffering"

        companion object {
            fun from(previousState: ContentState): Buffering {
                return Buffering().apply {
                    copy(previousState)
                }
            }
        }
    }

    class Completed : ContentState() {
        override var type = "Completed"

        companion object {
            fun from(previousState: ContentState): Completed {
                return Completed().apply {
                    copy(previousState)
                }
            }
        }
    }

    /**
     * error holds the exception for this phase; copy() does not carry it, so it comes only from
     * the constructor or from().
     */
    class Error(var error: AmaliaException) : ContentState() {
        override var type: String = "Error"

        companion object {
            /**
             * Takes the exception separately because copy() carries only the shared fields, never
             * the error of previousState.
             */
            fun from(previousState: ContentState, error: AmaliaException): Error {
                return Error(error).apply {
                    copy(previousState)
                }
            }
        }
    }
}
