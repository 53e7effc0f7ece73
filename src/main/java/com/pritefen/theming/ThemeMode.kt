/*
 * Maps the user's stored theme choice to an AppCompat night mode and a settings label. The choice
 * is read from the "app_settings" preferences under PREFERENCE.
 */
package com.pritefen.theming

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import be.pellatix.android.news.mobilehln.R

/** The user's choice of light, dark or the system's mode, its label, and where it is stored. */
enum class ThemeMode(val preferenceKey: String, val nightMode: Int, @StringRes val label: Int) {
    /**
     * preferenceKey is the string saved in preferences; nightMode is meant for AppCompatDelegate.
     */
    LIGHT("light", AppCompatDelegate.MODE_NIGHT_NO, R.string.settings_theme_light),
    DARK("dark", AppCompatDelegate.MODE_NIGHT_YES, R.string.settings_theme_dark),
    SYSTEM("system", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.settings_theme_system);

    companion object {
        const val PREFERENCE = "theme_mode"

        /**
         * A null or unrecognised value falls back to SYSTEM, e.g. "sepia" gives SYSTEM.
         */
        fun getMode(context: Context, preferenceValue: String?): ThemeMode =
            entries.firstOrNull { it.preferenceKey == preferenceValue } ?: SYSTEM

        /**
         * With no stored value, getString returns null, so the result is SYSTEM.
         */
        fun getCurrentThemeSetting(context: Context): ThemeMode =
            getMode(context, context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString(PREFERENCE, null))
    }
}
