/*
 * Shows a Compose profile menu inside a fragment and turns each menu tap into a navigation step, a
 * browser launch, a web view or a login prompt. onCreateView records a screen view, then hosts
 * ProfileMenuContent, handing it the menu view model and three callbacks: handleClick,
 * logOutAction and navigateBackAction. handleClick records the item's click before it routes on
 * the destination, and URL items go through handleUrl, which may wait for a login before opening
 * the web view. Logging out and going back both pop this fragment, and going back finishes the
 * activity when nothing is left to pop.
 */
package com.pritefen.profilemenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.profilemenu.compose.ProfileMenuContent
import app.theme.MaterialThemeCompose
import com.drasalor.auth.authentication.LoginDrivers
import com.dallania.module.network.model.ProfileMenuItem
import com.dallania.module.network.model.TrackingInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import authentication.AuthenticationService
import authentication.LogoutUseCase
import analytics.Analytics
import browser.BrowserLauncher
import profile.ProfileViewModel
import be.pellatix.android.news.mobilehln.R
import tracking.Tracker
import profilemenu.ProfileMenuViewModel

@AndroidEntryPoint
class ProfileMenuFragment : Fragment() {

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    @Inject
    lateinit var authenticationService: AuthenticationService

    private val menuViewModel: ProfileMenuViewModel by viewModels()

    /**
     * Both login paths, the MY_ACCOUNT prompt and requestLogin, pass these same driver values.
     */
    private val loginDrivers = LoginDrivers(
        life = "HLN",
        ctaPage = "menu",
        stayLogged = "menu",
        )

    /**
     * Scoped to the activity, so the logout callback refreshes the profile state shared with other
     * fragments of that activity.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so a return from the back stack records the screen again.
        trackScreenInfo()
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val crashReporting = Tracker.create(context)
            setContent {
                MaterialThemeCompose {
                    ProfileMenuContent(
                        crashReporting ,
                        menuViewModel,
                        ::handleClick ,
                        ::logOutAction,
                        ::navigateBackAction
                    )
                }
            }
        }
    }

    /**
     * trackClick runs first, and its result is the function's value, while the when only acts for
     * its side effects. Destinations not listed hit else and just record the click.
     */
    private fun handleClick(destination: ProfileMenuItemDestination, profileMenuItem: ProfileMenuItem) =
        profileMenuItem.trackingInfo.trackClick().also {
            when (destination) {
                ProfileMenuItemDestination.MY_ACCOUNT -> {
                    // A logged-out user only gets the login prompt, and the web view is not opened
                    // after login, unlike in handleUrl.
                    if (authenticationService.isLoggedIn()) {
                        openWebView(profileMenuItem)
                    } else {
                        // Skips the login call when the fragment has no activity, where
                        // requireActivity would throw.
                        activity?.let {
                            AuthenticationService.login(
                                requireActivity(),
                                showRegistration = false,
                                showCloseButton = true,
                                loginDrivers = loginDrivers
                            )
                        }
                    }
                }

                ProfileMenuItemDestination.MY_LIST -> findNavController().navigate(ProfileMenuFragmentDirections.actionToReadLaterScreen())
                ProfileMenuItemDestination.DARK_MODE -> findNavController().navigate(ProfileMenuFragmentDirections.actionToDarkModeScreen())
                ProfileMenuItemDestination.NOTIFICATIONS -> findNavController().navigate(R.id.action_push_overview, null)
                ProfileMenuItemDestination.FEEDBACK -> findNavController().navigate(R.id.action_to_feedback_screen)
                ProfileMenuItemDestination.APP_INFO -> findNavController().navigate(ProfileMenuFragmentDirections.actionToAppInfoScreen())
                // Runs in a coroutine on the fragment's lifecycleScope, so it is cancelled if the
                // fragment is destroyed first.
                ProfileMenuItemDestination.PRIVACY -> lifecycleScope.launch {
                    BrowserLauncher.open(authenticationService.getPrivacyPolicyUrl(), "news", requireActivity())
                }
                ProfileMenuItemDestination.TERMS_AND_CONDITIONS -> findNavController().navigate(ProfileMenuFragmentDirections.actionToTermsOfUseFragment())
                ProfileMenuItemDestination.COLOPHON -> findNavController().navigate(R.id.action_home_settings_to_contact_info_fragment)
                ProfileMenuItemDestination.URL -> handleUrl(profileMenuItem)
                else -> {}
            }
        }

    private fun handleUrl(item: ProfileMenuItem) {
        // Only a login-required item with a logged-out user waits for login. A null token means
        // login did not finish, and nothing opens.
        if (item.isLoginRequired && !authenticationService.isLoggedIn()) {
            lifecycleScope.launch {
                val token = requestLogin()
                if (token != null) openWebView(item)
            }
        } else {
            openWebView(item)
        }
    }

    /**
     * The pop comes after the logoutUseCase call in the same coroutine, and onLoggedOut refreshes
     * the shared profile state.
     */
    private fun logOutAction() = lifecycleScope.launch {
        logoutUseCase(
            activity = requireActivity(),
            onLoggedOut = {
                profileViewModel.updateLoggedInState()
            }
        )
        findNavController().popBackStack()
    }

    /**
     * Suspends until the login flow ends, and handleUrl reads a null result as no login.
     */
    private suspend fun requestLogin() = AuthenticationService.awaitLogin(requireActivity(), loginDrivers = loginDrivers)

    private fun navigateBackAction() {
        // popBackStack returns false when there is nothing to pop, and finishing the activity then
        // keeps the back action from doing nothing.
        val result = findNavController().popBackStack()
        if (!result) {
            requireActivity().finish()
        }
    }

    /**
     * Passes the item's url and title as arguments under these two keys.
     */
    private fun openWebView(profileMenuItem: ProfileMenuItem) = findNavController().navigate(
        R.id.action_to_mijn_omgeving_webview_fragment,
        bundleOf(
            "WEBVIEW_URL" to profileMenuItem.url,
            "WEBVIEW_TITLE" to profileMenuItem.title)
    )

    /**
     * Sends the item's type and text as an event. context is nullable here and is null once the
     * fragment is detached.
     */
    private fun TrackingInfo.trackClick() = Analytics.trackEvent(
        hashMapOf(
            "type" to type,
            "text" to text
        ),
        context
    )

    private fun trackScreenInfo() =
        Analytics.trackScreen(
            hashMapOf(
                "page_category" to "settings",
                "page_screen_name" to "settings Instellingen",
                "page_navpath" to "|instellingen|",
                "page_type" to "settings"
            ), requireContext()
        )

    /**
     * Pops on the home button but still returns the base class result rather than true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
        }
        return super.onOptionsItemSelected(item)
    }
}
