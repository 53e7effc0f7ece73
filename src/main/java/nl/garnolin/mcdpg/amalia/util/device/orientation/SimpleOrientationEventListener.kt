/*
 * Wraps Android's OrientationEventListener so rotation readings reach a settable callback only
 * while the activity is still reachable and the system auto-rotate setting is on; enable and
 * disable pass straight through to the platform listener.
 */
package nl.garnolin.mcdpg.amalia.util.device.orientation

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.OrientationEventListener
import androidx.annotation.VisibleForTesting
import java.lang.ref.WeakReference

class SimpleOrientationEventListener(activity: Activity) {

    var onOrientationChangedListener: ((rotationDegrees: Int) -> Unit)? = null

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal val contextReference = WeakReference<Context>(activity)

    private val orientationListener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(rotationDegrees: Int) {
            // The setting is read per reading, so toggling auto-rotate takes effect without
            // re-enabling.
            contextReference.get()
                ?.takeIf { isAutoRotationEnabled(it) }
                ?.run { onOrientationChangedListener?.invoke(rotationDegrees) }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun isAutoRotationEnabled(context: Context) = Settings.System.getInt(
        context.contentResolver,
        Settings.System.ACCELEROMETER_ROTATION,
        0
    ) == 1

    fun enable() {
        orientationListener.enable()
    }

    fun disable() {
        orientationListener.disable()
    }
}
