/*
 * Runs a custom-tab login and publishes its progress as a read-only state flow for the UI.
 * launchCustomTabs collects PipOidc's login flow in viewModelScope, resetting state on start,
 * storing the tab intent when it arrives and recording an error on failure. handleDeepLink
 * forwards the callback URI on the IO dispatcher and then marks the login complete.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Context
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import net.pellatix.pipoidcsdk.PipOidc

class ChromeTabViewModel: ViewModel() {

    /**
     * Only this class writes the state; observers get the read-only view through state.
     */
    private val chromeTabFlow = MutableStateFlow(
        ChromeTabViewState()
    )
    val state = chromeTabFlow.asStateFlow()

    private fun handleChromeCallback(chromeTabResult: ChromeTabResult) = when (chromeTabResult) {
        is ChromeTabResult.ChromeTabIntent -> {
            chromeTabFlow.update {
                it.copy(
                    chromeTabLoginState = ChromeTabLoginState.CHROME_TABS_READY,
                    customTabIntent = chromeTabResult.intent
                )
            }
        }
        else -> {
            // Any other result type leaves the state unchanged.
            Unit
        }
    }


    /**
     * Passes the custom tab deeplink callback on to [PipOidc] and marks the login as complete.
     */
    fun handleDeepLink(
        callbackUri: Uri
    ) {
        // Set at once, so the activity's onResume that follows sees the deep link being handled.
        chromeTabFlow.update {
            it.copy(chromeTabLoginState = ChromeTabLoginState.DEEPLINK_HANDLING)
        }
        viewModelScope.launch(Dispatchers.IO) {
            PipOidc.onCustomTabCallbackDeeplink(callbackUri)
            // Runs only after onCustomTabCallbackDeeplink returns normally, so until then the
            // state stays DEEPLINK_HANDLING.
            chromeTabFlow.update {
                it.copy(chromeTabLoginState = ChromeTabLoginState.LOGIN_COMPLETE)
            }
        }
    }

    /**
     * @param loginUrl Login page to open in a custom tab
     * @param colorRes Android color resource
     */
    fun launchCustomTabs(
        context: Context,
        loginUrl: URL,
        @ColorRes colorRes: Int
    ) {
        PipOidc.startCustomTabLogin(context, loginUrl, colorRes)
            .onStart {
                // Runs before the first emission, so a new launch clears any intent and state left
                // by an earlier one.
                chromeTabFlow.update {
                    it.copy(chromeTabLoginState = ChromeTabLoginState.INIT, customTabIntent = null)
                }
            }
            .onEach {
                handleChromeCallback(it)
            }
            .catch {
                // The catch also receives exceptions thrown by handleChromeCallback, because
                // onEach comes before it in the chain.
                it.printStackTrace()
                chromeTabFlow.update {
                    it.copy(chromeTabLoginState = ChromeTabLoginState.CHROME_TABS_INIT_ERROR)
                }
            }
            .launchIn(viewModelScope)
    }

}
