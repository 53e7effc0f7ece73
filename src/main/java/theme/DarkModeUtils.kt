package theme

import android.content.res.Configuration
import com.pritefen.MainApplication
import com.pritefen.theming.ThemeMode

/** Whether the app shows dark: the user's theme choice, or the system's mode when the choice follows it. */
object DarkModeUtils {
    fun isDarkMode(): Boolean {
        val app = MainApplication.getInstance()
        return when (ThemeMode.getCurrentThemeSetting(app)) {
            ThemeMode.DARK -> true
            ThemeMode.LIGHT -> false
            ThemeMode.SYSTEM -> (app.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    }
}
