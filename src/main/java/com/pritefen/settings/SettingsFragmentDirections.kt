/*
 * Builds the navigation action to the dark mode login dialog, packing its four values into the
 * Bundle that the navigation component passes to the destination.
 */
package com.pritefen.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import be.pellatix.android.news.mobilehln.R

/** The settings graph's actions from [SettingsFragment], with their arguments. */
object SettingsFragmentDirections {
    /**
     * Private, so callers only see NavDirections; as a data class, two actions with equal values
     * are equal.
     */
    private data class ActionToDarkModeLoginDialog(
        val description: Int,
        val icon: Int,
        val title: Int,
        val preferenceValue: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_dark_mode_login_dialog
        /**
         * A new Bundle is built on every read, with keys spelled like the parameters.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("description", description)
                putInt("icon", icon)
                putInt("title", title)
                putString("preferenceValue", preferenceValue)
            }
    }

    fun actionToDarkModeLoginDialog(description: Int, icon: Int, title: Int, preferenceValue: String): NavDirections =
        ActionToDarkModeLoginDialog(description, icon, title, preferenceValue)
}
