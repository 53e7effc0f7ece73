/*
 * Shows a Compose screen for choosing the dark mode setting and applies the choice through
 * ThemeSetting. onCreateView records a screen view and builds the UI, whose selection callback
 * goes to handleDarkModeChange. When the feature check passes and the user is not logged in, the
 * choice is passed to a login dialog as its preference key instead of being applied. onViewCreated
 * then watches the current back stack entry's saved state for a returned key and applies the mode
 * it maps to.
 */
package com.pritefen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import be.pellatix.android.news.mobilehln.R
import helpers.isFeatureEnabled
import base.BaseFragment
import settings.DarkModeScreen
import kotlinx.coroutines.launch
import com.pritefen.theming.ThemeMode
import themes.ThemeSetting
import account.UserSession
import app.toolbar.BrandScreenWithToolbar
import analytics.Analytics
import app.theme.MaterialThemeCompose

class DarkModeFragment : BaseFragment() {

    private val authenticationService = UserSession

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        trackScreenInfo()
        return ComposeView(requireContext()).apply {
            // The composition is released when the view detaches or is dropped from a pool, so it
            // does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                MaterialThemeCompose {
                    BrandScreenWithToolbar(
                        stringResource(R.string.dark_mode_title),
                        onNavigateUp = { findNavController().navigateUp() }) {
                        // The active mode is read from the stored theme setting when this
                        // composes, and each selection is routed through the login gate below.
                        DarkModeScreen(activeMode = ThemeMode.getCurrentThemeSetting(context)) {
                            handleDarkModeChange(it)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeOnLoginWallSuccessfulChange()
    }

    private fun handleDarkModeChange(selectedMode: ThemeMode) {
        // When gated, a logged-out user is sent to the login dialog first
        if (isFeatureEnabled("enabled") && !authenticationService.isLoggedIn()) {
            // The selected mode travels to the dialog only as its preferenceKey string, which is
            // what comes back through the saved state.
            val darkModeLoginDialogDirection = DarkModeFragmentDirections.actionToDarkModeLoginDialog(
                R.string.dark_mode_dialog_description,
                R.drawable.ic_baseline_wb_sunny_24,
                R.string.dark_mode_title,
                selectedMode.preferenceKey
            )
            findNavController().navigate(darkModeLoginDialogDirection)
        } else {
            ThemeSetting.changeThemeMode(selectedMode, requireContext())
        }
    }

    // Applies the mode handed back through the saved state once the login dialog reports success
    private fun subscribeOnLoginWallSuccessfulChange() {
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("dark_mode_preference_value")
            ?.observe(viewLifecycleOwner) { preferenceValue ->
                lifecycleScope.launch {
                    val mode = ThemeMode.getMode(requireContext(), preferenceValue)
                    ThemeSetting.changeThemeMode(mode, requireContext())
                }
            }
    }

    private fun trackScreenInfo() {
        val screenInfo = hashMapOf(
            "page_category" to "settings",
            "page_screen_name" to "settings Donkere modus",
            "page_navpath" to "|Instellingen|Donkere modus|",
            "page_type" to "settings"
        )
        // This runs on every onCreateView, so recreating the view logs the screen again.
        Analytics.trackScreen(screenInfo, requireContext())
    }
}
