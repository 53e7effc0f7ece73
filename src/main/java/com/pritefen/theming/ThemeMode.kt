package com.pritefen.theming

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/** The user's choice of light, dark or the system's mode, and where it is stored. */
enum class ThemeMode(val preferenceKey: String, val nightMode: Int) {
    LIGHT("light", AppCompatDelegate.MODE_NIGHT_NO),
    DARK("dark", AppCompatDelegate.MODE_NIGHT_YES),
    SYSTEM("system", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

    companion object {
        const val PREFERENCE = "theme_mode"

        fun getMode(context: Context, preferenceValue: String?): ThemeMode =
            entries.firstOrNull { it.preferenceKey == preferenceValue } ?: SYSTEM

        fun getCurrentThemeSetting(context: Context): ThemeMode =
            getMode(context, context.getSharedPreferences("app_settings", 0).getString(PREFERENCE, null))
    }
}
