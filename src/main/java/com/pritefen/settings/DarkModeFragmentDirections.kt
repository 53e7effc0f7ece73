package com.pritefen.settings

import androidx.navigation.NavDirections

/** The actions from [DarkModeFragment]: the same login dialog as the settings screen's. */
object DarkModeFragmentDirections {
    fun actionToDarkModeLoginDialog(description: Int, icon: Int, title: Int, preferenceValue: String): NavDirections =
        SettingsFragmentDirections.actionToDarkModeLoginDialog(description, icon, title, preferenceValue)
}
