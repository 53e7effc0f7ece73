package nl.garnolin.mcdpg.amalia.destination.device.orientation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.RememberObserver
import androidx.lifecycle.Lifecycle

import java.lang.ref.WeakReference

import nl.garnolin.mcdpg.amalia.util.device.orientation.OrientationLocker

/**
 * Individual instance of an rotatedEffect that holds its own state for creation and removal.
 */
class RotatedEffectImpl(
    activity: ComponentActivity,
    lockOrientation: OrientationLocker.LockOrientation,
    effect: () -> Unit,
) : RememberObserver {

    /**
     * Held weakly so this remembered object does not keep the activity reachable after it is
     * destroyed.
     */
    private val activityRef: WeakReference<ComponentActivity> = WeakReference(activity)
    private val orientationLocker = OrientationLocker.Factory().create(activity, lockOrientation, effect)

    private fun cleanup() {
        orientationLocker.stopObserving()
        lifecycle?.removeObserver(orientationLocker)
    }

    /**
     * Observing starts only once the composition commits; onAbandoned and onForgotten both undo
     * it, so the locker is stopped whichever way this object leaves.
     */
    override fun onRemembered() {
        orientationLocker.startObserving()
        lifecycle?.addObserver(orientationLocker)
    }

    override fun onAbandoned() {
        cleanup()
    }

    override fun onForgotten() {
        cleanup()
    }

    // The activity is only weakly held, so its lifecycle may no longer be reachable.
    private val lifecycle: Lifecycle? get() = activityRef.get()?.lifecycle
}
