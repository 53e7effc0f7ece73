/*
 * Hosts the super menu screen in a ComposeView driven by SuperMenuViewModel, with navigation and
 * activity callbacks passed down. The menu is requested each time the view is created and again on
 * retry, and a page view is tracked on every start.
 */
package com.pritefen.supermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

import tracking.Tracker as AnalyticsTracker

import androidx.navigation.fragment.NavHostFragment.Companion.findNavController

import ui.AppTheme

import androidx.fragment.app.Fragment
import ui.SuperMenuCallbacks
import ui.SuperMenuScreen

class SuperMenuFragment : Fragment() {
    private val viewModel: SuperMenuViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built once per view creation with the fragment's nav controller, and activity may be
        // null if the fragment is detached.
        val callbacks =
            SuperMenuCallbacks(findNavController(this), activity)
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
            // fragment's view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    SuperMenuScreen(
                        viewModel = viewModel,
                        onRetryClick = { loadMenu() },
                        callbacks = callbacks
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible, so returning to it counts as a new
        // page view.
        AnalyticsTracker.trackPageView(
            mapOf(
                "page_category" to "Supermenu",
                "page_screen_name" to "Supermenu",
                "page_navpath" to "|Supermenu|",
                "page_type" to "supermenu"
            )
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        loadMenu()
    }

    private fun loadMenu() {
        viewModel.loadSuperMenuData()
    }
}
