package themes

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.pritefen.theming.ThemeMode

/** Stores the chosen theme mode and applies it to the app. */
object ThemeSetting {
    fun changeThemeMode(mode: ThemeMode, context: Context) {
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString(ThemeMode.PREFERENCE, mode.preferenceKey).apply()
        AppCompatDelegate.setDefaultNightMode(mode.nightMode)
    }
}
