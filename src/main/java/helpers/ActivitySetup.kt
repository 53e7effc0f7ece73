package helpers

import android.app.Activity
import androidx.core.view.WindowCompat

/** Keeps the activity's content clear of the system bars, as the app's screens, which handle no insets, expect. */
fun setUpActivity(activity: Activity) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, true)
}
