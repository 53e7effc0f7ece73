/*
 * Drives LoginViewModel through a full login in Robolectric. The view model opens the login page
 * on a plain host activity, LoginTestSupport signs in with the started intent, and the resulting
 * redirect is delivered to PipLoginActivity as a new VIEW intent. The tests then wait for uiState
 * to reach LOGIN_SUCCEED or LOGIN_FAILED. On success they also wait until the AuthTokenManager
 * shared with the view model holds an access token.
 */
package com.drasalor.auth.authentication

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.auth.viewmodel.AuthViewModelFactory
import net.pellatix.pipoidcsdk.LoginTestSupport
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginViewModelTest {
    /**
     * The same manager goes into the factory and is read later for the token, so the test sees the
     * view model's own token state.
     */
    private val manager = AuthTokenManager(RuntimeEnvironment.getApplication(), LoginTestSupport.config())
    // built as the app builds it, through its auth view-model factory
    private val viewModel = AuthViewModelFactory(manager).create(LoginViewModel::class.java)
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun startLogin(): Intent {
        viewModel.showLoginCustomTab(host, darkMode = false, loginDrivers = LoginDrivers("HLN", "menu", "menu"))
        // The intent may be started later, so the helper waits until nextStartedActivity stops
        // being null.
        return LoginTestSupport.waitFor { shadowOf(host).nextStartedActivity }
    }

    @Test
    fun signingInOnTheLoginPageEndsInLoginSucceed() {
        val intent = startLogin()
        assertEquals(PipLoginActivity::class.java.name, intent.component!!.className)
        // signIn gives the redirect URI that PipLoginActivity is handed next.
        val redirect = LoginTestSupport.signIn(intent, "lezer@mail.example")
        // The activity is built from the original intent and then receives the redirect through
        // newIntent, as when the browser returns to it.
        Robolectric.buildActivity(PipLoginActivity::class.java, intent).setup()
            .newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        // takeIf turns every other state into null, so waitFor keeps waiting.
        LoginTestSupport.waitFor { viewModel.uiState.value.takeIf { it == LoginViewModel.Companion.LoginState.LOGIN_SUCCEED } }
        // The token is checked separately, because it may reach the manager after the state has
        // changed.
        LoginTestSupport.waitFor { manager.accessToken.value }
    }

    @Test
    fun anErrorOnTheRedirectEndsInLoginFailed() {
        val intent = startLogin()
        Robolectric.buildActivity(PipLoginActivity::class.java, intent).setup()
            .newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("pipoidc://callback/news-app?error=server_error")))
        LoginTestSupport.waitFor { viewModel.uiState.value.takeIf { it == LoginViewModel.Companion.LoginState.LOGIN_FAILED } }
    }
}
