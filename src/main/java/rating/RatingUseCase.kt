/*
 * Keeps an open counter and a prompted flag in preferences. incrementAppOpensCount must run for
 * the count to reach five.
 */
package rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Counts app opens and, from the fifth, asks once for a rating in the store. */
class RatingUseCase(context: Context) {
    private val prefs = context.getSharedPreferences("rating", Context.MODE_PRIVATE)

    /**
     * commit writes synchronously, which is why this runs on the IO dispatcher.
     */
    suspend fun incrementAppOpensCount() = withContext(Dispatchers.IO) {
        prefs.edit().putInt("app_opens", prefs.getInt("app_opens", 0) + 1).commit()
    }

    fun showRatingPrompt(activity: Activity) {
        // At 4 opens, or after one prompt, this returns early; at 5 opens with no prompt yet, it
        // goes on.
        if (prefs.getInt("app_opens", 0) < 5 || prefs.getBoolean("prompted", false)) return
        // The flag is set before the launch, so a later call never asks again.
        prefs.edit().putBoolean("prompted", true).apply()
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }
}
