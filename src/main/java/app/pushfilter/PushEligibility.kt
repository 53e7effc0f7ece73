package app.pushfilter

import android.preference.PreferenceManager
import com.pritefen.MainApplication

/** A push is shown unless the user turned its category off. */
object PushEligibility {
    const val DISABLED_CATEGORIES = "push_disabled_categories"

    fun isEligible(category: String?): Boolean {
        val disabled = PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance())
            .getStringSet(DISABLED_CATEGORIES, emptySet()).orEmpty()
        return category == null || category !in disabled
    }
}
