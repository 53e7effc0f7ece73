/*
 * Renders the push settings overview menu in Compose under a branded toolbar and routes menu picks
 * to other destinations. Each view creation logs a page view, and each menu pick logs a menu_click
 * event carrying the namespace id before navigating by action. The activity-scoped view model
 * feeds the menu and is told when the screen stops, while onResume resets the action bar title.
 */
package com.pritefen.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import analytics.Analytics
import app.push.support.OverviewMenu
import app.theme.MaterialThemeCompose as materialTheme
import app.toolbar.BrandScreenWithToolbar
import be.pellatix.android.news.mobilehln.R

class PushOverviewFragment : Fragment() {

    /**
     * Activity-scoped: the same instance goes to any fragment of the hosting activity that
     * requests it this way.
     */
    private val viewModel: PushViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, including recreation after returning to this destination.
        trackScreenInfo()

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                materialTheme {
                    BrandScreenWithToolbar(
                        title = stringResource(R.string.settings_all_categories),
                        onNavigateUp = { findNavController().navigateUp() }
                    ) {
                        // Passes onNavigate as the menu callback, which receives the chosen
                        // action, the namespace id and an optional title.
                        OverviewMenu(viewModel, ::onNavigate)
                    }
                }
            }
        }
    }

    private fun trackScreenInfo() {
        val screenInfo = hashMapOf(
            "page_type" to "settings",
            "page_screen_name" to "settings Alle Push Categorie\u00ebn",
            "page_navpath" to "|instellingen|alle push|",
            "page_category" to "settings",
        )
        Analytics.trackPageView(screenInfo, requireContext())
    }

    /**
     * The click is tracked before the when, so actions with no branch are still logged but
     * navigate nowhere.
     */
    private fun onNavigate(navigationAction: PushNotificationsNavigationAction, nameSpaceId: String, title: String?) {
        trackMenuClick(nameSpaceId)
        when (navigationAction) {
            PushNotificationsNavigationAction.NOTIFICATIONS_NEWS ->
                findNavController().navigate(R.id.action_push_settings, null)
            // The tag overview gets namespaceId and title as arguments; a null title goes into the
            // bundle as null.
            PushNotificationsNavigationAction.NOTIFICATIONS_TAG_NAMESPACE ->
                findNavController().navigate(R.id.action_to_push_tag_overview, bundleOf("namespaceId" to nameSpaceId, "title" to title))
            else -> {
            }
        }
    }

    private fun trackMenuClick(menuLevel1: String) {
        val customLinkParams = hashMapOf(
            "type" to "settings_menu",
            "text" to menuLevel1,
        )
        Analytics.trackEvent("menu_click", customLinkParams)
    }

    /**
     * On the home item this navigates up, then still returns whatever super returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Re-applied on each resume, replacing whatever title the action bar held before.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.push_overview_title)
    }

    override fun onStop() {
        super.onStop()
        // Called after super on each stop, on the view model this fragment shares with the rest of
        // the activity.
        viewModel.onScreenStopped()
    }
}
