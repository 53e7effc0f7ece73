/*
 * Wraps each profile menu action id in NavDirections for navigate(); the destinations come from
 * the navigation graph.
 */
package com.pritefen.profilemenu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.pellatix.android.news.mobilehln.R

/** The main graph's actions from [ProfileMenuFragment]; none takes arguments. */
object ProfileMenuFragmentDirections {
    fun actionToReadLaterScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_read_later_screen)

    fun actionToDarkModeScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_dark_mode_screen)

    /**
     * Uses the action_app_info id, which is named unlike the others.
     */
    fun actionToAppInfoScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_app_info)

    fun actionToTermsOfUseFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_terms_of_use_fragment)
}
