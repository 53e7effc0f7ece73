/*
 * Binds an OrientationLocker to a composition's lifetime. Once remembered, the locker starts
 * observing and joins the activity lifecycle. When it is forgotten or abandoned, the locker stops
 * observing and leaves that lifecycle.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import androidx.activity.ComponentActivity
import androidx.compose.runtime.RememberObserver
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import nl.garnolin.mcdpg.amalia.util.device.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.util.device.orientation.OrientationLocker.LockOrientation

/**
 * The actual implementation of [RotatedEffect].
 */
class RotatedEffectImpl(
    activity: ComponentActivity,
    lockOrientation: LockOrientation,
    effect: () -> Unit,
) : RememberObserver {
    /**
     * Held weakly so that this remembered object does not keep the activity alive.
     */
    private val activityRef: WeakReference<ComponentActivity> = WeakReference(activity)

    /**
     * Resolved on each access. It is null once the activity has been collected, so the lifecycle
     * calls below do nothing.
     */
    private val lifecycle: Lifecycle?
        get() = activityRef.get()?.lifecycle

    private val orientationLocker = OrientationLocker.Factory().create(activity, lockOrientation, effect)

    override fun onAbandoned() {
        cleanup()
    }

    override fun onForgotten() {
        cleanup()
    }

    override fun onRemembered() {
        orientationLocker.startObserving()
        lifecycle?.addObserver(orientationLocker)
    }

    private fun cleanup() {
        orientationLocker.stopObserving()
        lifecycle?.removeObserver(orientationLocker)
    }
}
