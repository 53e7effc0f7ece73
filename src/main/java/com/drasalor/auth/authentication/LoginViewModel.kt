/*
 * Runs a browser-tab login and turns its results into one LoginState, exposed read-only as
 * uiState. The token manager is initialized when the view model is created, and each login call
 * collects a flow from it in viewModelScope, so collection stops when the view model is cleared.
 * uiState starts at LOADING and changes only through showLoginCustomTab; refresh and trackEvent
 * pass straight through to the manager.
 */
package com.drasalor.auth.authentication

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drasalor.auth.authentication.AuthState.LoginResultState
import com.zenvafen.core.model.data.AnalyticsEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import net.pellatix.pipoidcsdk.model.LoginResult

class LoginViewModel(val authTokenManager: AuthTokenManager) : ViewModel() {

    init {
        // The launch does not block construction, so nothing here waits for initialize to finish
        // before login can be started.
        viewModelScope.launch {
            authTokenManager.initialize()
        }
    }

    /**
     * The private setters below are the only writers, so views see changes only through uiState.
     */
    private val mutableState = MutableStateFlow(LoginState.LOADING)

    val uiState = mutableState.asStateFlow()

    /**
     * Keeps the running collection so that a new login call can cancel the previous one.
     */
    private var loginJob: Job? = null

    fun refresh() = authTokenManager.refresh()

    fun trackEvent(analyticsEvent: AnalyticsEvent) = authTokenManager.trackEvent(analyticsEvent)

    private fun setLoginAborted() {
        mutableState.value = LoginState.LOGIN_ABORTED
    }

    private fun setLoginFailed() {
        mutableState.value = LoginState.LOGIN_FAILED
    }

    private fun setChromeTabShown() {
        mutableState.value = LoginState.CHROME_TAB_SHOWN
    }

    private fun setLoginSucceeded() {
        mutableState.value = LoginState.LOGIN_SUCCEED
    }

    fun showLoginCustomTab(
        activity: Activity,
        darkMode: Boolean,
        loginDrivers: LoginDrivers?
    ) {
        // onStart marks CHROME_TAB_SHOWN before the first result, and catch maps any upstream
        // exception to LOGIN_FAILED. Collection runs in viewModelScope and replaces any earlier one.
        loginJob?.cancel()
        loginJob = authTokenManager.login(
            activity = activity,
            darkMode = darkMode,
            loginDrivers = loginDrivers
        )
            .onStart { setChromeTabShown() }
            .onEach { result ->
                if (result is LoginResultState) {
                    // Results other than LoginResultState leave the state alone. LoginCanceled
                    // must stay above the general Failure branch, because when takes the first
                    // matching branch and a cancel would otherwise be reported as LOGIN_FAILED.
                    when (result.result) {
                        is LoginResult.Failure.LoginCanceled -> setLoginAborted()
                        is LoginResult.Failure -> setLoginFailed()
                        is LoginResult.Success -> setLoginSucceeded()
                    }
                }
            }
            .catch { setLoginFailed() }
            .launchIn(viewModelScope)
    }

    companion object {
        /**
         * LOADING holds until the first login attempt.
         */
        enum class LoginState {
            LOADING,
            LOGIN_SUCCEED,
            LOGIN_FAILED,
            LOGIN_ABORTED,
            CHROME_TAB_SHOWN
        }
    }
}
