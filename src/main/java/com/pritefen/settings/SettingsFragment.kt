/*
 * Builds the settings screen as a Compose view, keeps the selected theme mode in remembered state,
 * and routes each menu click to in-graph navigation, system settings or a web link after recording
 * a click event. When the feature check passes and the user is not logged in, choosing a theme
 * opens a login dialog instead of applying the theme. The result is read from this fragment's
 * back-stack SavedStateHandle, which onViewCreated observes, and is applied after a delay. A
 * second key, when set, makes the fragment reapply the toolbar's navigation icon. onStart records
 * a page view.
 */
package com.pritefen.settings

import account.UserSession
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import be.pellatix.android.news.mobilehln.R
import com.pritefen.theming.ThemeMode
import helpers.isFeatureEnabled
import helpers.openWidgetSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import links.launchUnknownWebLink
import settingsui.SettingsNavigationAction
import settingsui.SettingsView
import themes.ThemeSetting
import tracking.Tracker
import ui.AppTheme

class SettingsFragment : Fragment() {
    private var settingsToolbar: SettingsToolbar? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = requireContext().let { context -> // create compose view
        ComposeView(context)
            .apply {
                // dispose the Composition when the view's [LifecycleOwner] is destroyed
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // Read once per view creation and used as the initial remembered value, so a
                // recreated view picks up the stored setting again.
                val currentThemeMode = ThemeMode.getCurrentThemeSetting(context)
                // Goes through SettingsToolbar.setTitle, which writes into its own text view; the
                // safe call sets no title when the activity has no such view.
                requireActivity().findViewById<SettingsToolbar>(R.id.settings_toolbar)
                    ?.setTitle(getString(R.string.settings))
                // set content for the composed settings view
                setContent {
                    AppTheme {
                        val selectedThemeMode = remember { mutableStateOf(currentThemeMode) }
                        SettingsView(
                            selectedThemeMode = selectedThemeMode.value,
                            onSelectThemeMode = { themeMode ->
                                if (isFeatureEnabled("enabled") && !UserSession.isLoggedIn()) {
                                    // The theme is not changed here; it is applied later by
                                    // subscribeOnLoginWallSuccessfulChange when a value appears
                                    // under its key.
                                    this@SettingsFragment.findNavController()
                                        .navigate(SettingsFragmentDirections.actionToDarkModeLoginDialog(R.string.dark_mode_dialog_description, R.drawable.ic_baseline_wb_sunny_24, R.string.dark_mode_title, themeMode.preferenceKey))

                                } else {
                                    // Applying the mode and updating the state together keeps the
                                    // displayed selection matched to the stored setting.
                                    ThemeSetting.changeThemeMode(themeMode, context)
                                    selectedThemeMode.value = themeMode
                                }
                            },
                            onSettingsItemClick = { settingsAction, menuText ->
                                trackMenuClick(menuText)
                                when (settingsAction) {
                                    // Each click has already been tracked above, including actions
                                    // that fall through to the empty else branch.
                                    SettingsNavigationAction.PRIVACY -> activity?.openPrivacySettings()

                                    SettingsNavigationAction.WIDGET -> this@SettingsFragment.context?.openWidgetSettings()
                                    SettingsNavigationAction.NOTIFICATIONS_GENERAL -> this@SettingsFragment.findNavController().navigate(
                                        R.id.action_push_settings, null)
                                    SettingsNavigationAction.TERMS_OF_USE -> this@SettingsFragment.findNavController().navigate(R.id.action_to_terms_of_use_fragment)
                                    SettingsNavigationAction.APP_INFO -> this@SettingsFragment.findNavController().navigate(
                                        R.id.action_app_info, null)
                                    // Opens a fixed external web page instead of a destination in
                                    // the settings graph.
                                    SettingsNavigationAction.REMOVE_ACCOUNT -> {
                                        if ("https://privacy-requests.example/be".isNotBlank()) {
                                            activity?.launchUnknownWebLink("https://privacy-requests.example/be")
                                        }
                                    }
                                    SettingsNavigationAction.CONTACT_INFO -> this@SettingsFragment.findNavController().navigate(
                                        R.id.action_home_settings_to_contact_info_fragment, null)
                                    else -> {}
                                }
                            })
                    }
                }
            }
    }
    /**
     * Records the menu text as shown, so each click is grouped under the single settings_menu
     * type.
     */
    private fun trackMenuClick(text: String) {
        val map = hashMapOf(
            "type" to "settings_menu",
            "text" to text
        )
        Tracker.trackEvent("menu_click", map)
    }

    private fun trackScreenView() {
        Tracker.trackPageView(
            hashMapOf(
                "page_type" to "other",
                "page_screen_name" to "instellingen",
                "page_navpath" to "|instellingen|",
                "page_category" to "instellingen"
            )
        )
    }
    /**
     * Runs every time the fragment is started, so returning from a pushed destination or from the
     * background counts as another page view.
     */
    override fun onStart() {
        super.onStart()
        trackScreenView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cached as nullable, so the icon updates are skipped when the activity has no
        // SettingsToolbar.
        settingsToolbar = requireActivity().findViewById<SettingsToolbar>(R.id.settings_toolbar)
        settingsToolbar?.applyNavigationIcon()
        // Registered here because currentBackStackEntry is this fragment's entry at this point,
        // and the observers use viewLifecycleOwner so they are removed with the view.
        subscribeOnLoginWallSuccessfulChange()
        subscribeOnDismiss()
    }

    private fun subscribeOnDismiss(){
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("DISMISS_KEY")
            ?.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer {
                    // The observed value is ignored; any write to the key reapplies the icon after
                    // 500 ms on the fragment's scope, not the view's.
                    lifecycleScope.launch {
                        delay(500L)
                        settingsToolbar?.applyNavigationIcon()
                    }
                })
    }

    private fun subscribeOnLoginWallSuccessfulChange(){
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("dark_mode_preference_value")
            ?.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer { preferenceValue ->
                    lifecycleScope.launch {
                        // Waits 500 ms, then maps the stored preference string to a mode and
                        // applies it. requireContext needs the fragment to still be attached when
                        // the delay ends.
                        delay(500L)
                        val mode = ThemeMode.getMode(
                            requireContext(),
                            preferenceValue
                        )
                        ThemeSetting.changeThemeMode(mode, requireContext())
                    }
                })

    }
}
