/*
 * Remembers in default shared preferences whether the new-search popup should appear. It reads
 * true until disabled.
 */
package popup

import android.content.Context
import androidx.preference.PreferenceManager

class PopupPreferences(
    private val context: Context,
) {
    fun isNewSearchPopupEnabled(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("popup_new_search", true)
    }

    fun disableNewSearchPopup() {
        // apply() writes to disk asynchronously but updates the in-memory value at once, so a
        // later check returns false.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("popup_new_search", false).apply()
    }
}
