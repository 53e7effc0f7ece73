package videoplayer

import androidx.compose.runtime.MutableState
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

    private var onResume: () -> Unit = {}
    private var onPause: () -> Unit = {}
    private var onStart: () -> Unit = {}
    private var onStop: () -> Unit = {}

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

    fun requestResume() = onResume()
    fun requestPause() = onPause()
    fun requestStart() = onStart()
    fun requestStop() = onStop()
}
