/*
 * Pins the activity to sensor-driven portrait or landscape when constructed, then turns raw device
 * rotation from SimpleOrientationEventListener into the optional callback when the user physically
 * turns the device onto the other axis. Each reading in degrees becomes an OrientationState, is
 * checked against the locked axis and the last known state, and the callback fires only for an
 * opposite-axis state that differs from a previously recorded known state. The last known state is
 * the only mutable state, and it is updated after the check. Lifecycle hooks stop and restart
 * sensor listening.
 */
package nl.garnolin.mcdpg.amalia.util.device.orientation

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.abs

class OrientationLocker(
    activity: Activity,
    private val orientationEventListener: SimpleOrientationEventListener,
    private val lockOrientation: LockOrientation,
    private val onUnlockOrientationChange: (() -> Unit)? = null
) : DefaultLifecycleObserver {

    /**
     * Holds the last recognised reading; it starts Unknown, so the first recognisable reading only
     * seeds it and never fires the callback.
     */
    private var currentRotationState: OrientationState = OrientationState.Unknown

    init {
        // The sensor variants still allow a 180° flip within the locked axis, such as normal to
        // reverse landscape.
        activity.requestedOrientation = toAndroidOsDomain(lockOrientation)
        // Readings are routed here from construction on, but the sensor only delivers them after
        // startObserving enables the listener.
        orientationEventListener.onOrientationChangedListener = ::onOrientationChanged
    }

    /**
     * Example: with the current state Portrait, a Landscape reading returns true; with the current
     * state Unknown, any reading returns false.
     */
    private fun isAllowedToRotate(state: OrientationState): Boolean {
        val notSameAsPrevious = (state != currentRotationState)
        val previousWasKnown = (currentRotationState != OrientationState.Unknown)
        return notSameAsPrevious && previousWasKnown
    }

    private fun notifyUnlockOrientationChange(state: OrientationState) {
        // Only readings on the axis opposite the lock go further, so locked Portrait with a
        // PortraitReverse reading does nothing.
        when (lockOrientation) {
            LockOrientation.Portrait -> when (state) {
                OrientationState.Landscape,
                OrientationState.LandscapeReverse -> onOrientationChange(state)
                else -> Unit // NA - we are in Portrait and got a Portrait rotation
            }
            LockOrientation.Landscape -> when (state) {
                OrientationState.Portrait,
                OrientationState.PortraitReverse -> onOrientationChange(state)
                else -> Unit // NA - we are in Landscape and got a Landscape rotation
            }
        }
    }

    /**
     * takeIf returns this or null, so the callback runs only when rotation is allowed and the
     * function otherwise yields Unit.
     */
    private fun onOrientationChange(state: OrientationState): Unit = takeIf { isAllowedToRotate(state) }?.run {
        onUnlockOrientationChange?.invoke()
    } ?: Unit

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun onOrientationChanged(rotationDegrees: Int) {
        // -1 is the value Android's OrientationEventListener reports when the device lies flat and
        // no angle can be determined.
        if (rotationDegrees == ROT_UNKNOWN) return

        val state = toState(rotationDegrees)
        // Notify must come before recording, so the check compares against the previous state
        // rather than the reading itself.
        notifyUnlockOrientationChange(state)
        recordStateIfKnown(state)
    }

    private fun recordStateIfKnown(currentRotationState: OrientationState) {
        // Unknown readings between bands never overwrite the state, so passing through 45° keeps
        // the last known axis.
        if (currentRotationState != this.currentRotationState && currentRotationState != OrientationState.Unknown) {
            this.currentRotationState = currentRotationState
        }
    }

    private fun toAndroidOsDomain(orientation: LockOrientation): Int = when (orientation) {
        LockOrientation.Portrait -> SCREEN_ORIENTATION_SENSOR_PORTRAIT
        LockOrientation.Landscape -> SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /**
     * Bands are strict: 0–14 and 346–359 map to Portrait, 76–104 map to Landscape, and 15 or 345
     * map to Unknown.
     */
    private fun toState(rotationDegrees: Int): OrientationState = when {
        (abs(rotationDegrees - ROT_0) < ROT_THRESHOLD || abs(rotationDegrees - 360) < ROT_THRESHOLD) -> OrientationState.Portrait
        (abs(rotationDegrees - ROT_90) < ROT_THRESHOLD) -> OrientationState.Landscape
        (abs(rotationDegrees - ROT_180) < ROT_THRESHOLD) -> OrientationState.PortraitReverse
        (abs(rotationDegrees - ROT_270) < ROT_THRESHOLD) -> OrientationState.LandscapeReverse

        else -> OrientationState.Unknown
    }

    /**
     * Disabling on pause keeps the sensor from delivering readings while the activity is in the
     * background.
     */
    override fun onPause(owner: LifecycleOwner) {
        stopObserving()
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startObserving()
    }

    fun startObserving() {
        // Listening starts only when a callback exists; stopObserving disables the listener
        // whether or not one exists.
        onUnlockOrientationChange?.let { orientationEventListener.enable() }
    }

    fun stopObserving() {
        orientationEventListener.disable()
    }

    enum class LockOrientation {
        Landscape,
        Portrait,
    }

    enum class OrientationState {
        Landscape,
        LandscapeReverse,
        Portrait,
        PortraitReverse,
        Unknown
    }

    /**
     * Builds the event listener from the same activity that the locker configures.
     */
    class Factory {
        fun create(
            activity: Activity,
            lockOrientation: LockOrientation,
            onUnlockOrientationChange: (() -> Unit)? = null
        ): OrientationLocker {
            return OrientationLocker(
                activity = activity,
                orientationEventListener = SimpleOrientationEventListener(activity),
                lockOrientation = lockOrientation,
                onUnlockOrientationChange = onUnlockOrientationChange
            )
        }
    }

    companion object {

        private const val ROT_UNKNOWN = -1
        private const val ROT_0 = 0
        private const val ROT_90 = 90
        private const val ROT_180 = 180
        private const val ROT_270 = 270

        // Tolerance in degrees around each rotation
        private const val ROT_THRESHOLD = 15
    }
}
