package helpers

import android.app.Activity
import androidx.core.view.WindowCompat

/** Lets the activity's content draw under the system bars, as the app's screens expect. */
fun setUpActivity(activity: Activity) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, true)
}
