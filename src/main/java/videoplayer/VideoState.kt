package videoplayer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * State of an ad over content, shared by the player, the IMA manager and the UI; the UI asks for
 * start, stop, pause and resume through the request functions.
 */
class VideoState {
    private val error = mutableStateOf(false)
    private val loading = mutableStateOf(true)
    private val adPlaying = mutableStateOf(false)
    private val adVisible = mutableStateOf(false)
    private val contentVisible = mutableStateOf(true)
    private val interactionPaused = mutableStateOf(false)
    private val pendingResume = mutableStateOf(false)

    val imaManager = mutableStateOf<be.pellatix.advertising.video.ima.ImaManager?>(null)
    val isVisible = mutableStateOf(true)
    val isInView = mutableStateOf(false)

    /** Time left in the playing ad, in milliseconds (the countdown overlay shows it). */
    val timeUntilFinished = mutableStateOf(0L)
    val isMuted = mutableStateOf(false)
    val isVideoReady = mutableStateOf(false)
    val isVideoEnded = mutableStateOf(false)
    val canPlayVideo: State<Boolean> = derivedStateOf { !error.value }

    // The overlays' names for the states above.
    val isLoading: MutableState<Boolean> get() = loading
    val isPlaying: MutableState<Boolean> get() = adPlaying
    val isVideoPlaying: MutableState<Boolean> get() = adPlaying
    val isVideoVisible: MutableState<Boolean> get() = adVisible
    val videoError: MutableState<Boolean> get() = error

    private var onResume: () -> Unit = {}
    private var onPause: () -> Unit = {}
    private var onStart: () -> Unit = {}
    private var onStop: () -> Unit = {}
    private var onMute: (Boolean) -> Unit = {}

    fun error(): MutableState<Boolean> = error
    fun loading(): MutableState<Boolean> = loading
    fun adPlaying(): MutableState<Boolean> = adPlaying
    fun adVisible(): MutableState<Boolean> = adVisible
    fun contentVisible(): MutableState<Boolean> = contentVisible
    fun interactionPaused(): MutableState<Boolean> = interactionPaused
    fun pendingResume(): MutableState<Boolean> = pendingResume

    fun onResumeRequested(action: () -> Unit) { onResume = action }
    fun onPauseRequested(action: () -> Unit) { onPause = action }
    fun onStartRequested(action: () -> Unit) { onStart = action }
    fun onStopRequested(action: () -> Unit) { onStop = action }
    fun onMuteRequested(action: (Boolean) -> Unit) { onMute = action }

    fun requestResume() = onResume()
    fun requestPause() = onPause()
    fun requestStart() = onStart()
    fun requestStop() = onStop()

    /** The mute overlay turns the ad's sound off or on. */
    fun mute() {
        isMuted.value = true
        onMute(true)
    }

    fun unmute() {
        isMuted.value = false
        onMute(false)
    }
}
