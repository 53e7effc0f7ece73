package com.pritefen.authentication

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import account.UserSession
import be.pellatix.android.news.mobilehln.R
import androidx.fragment.app.FragmentActivity
import com.drasalor.auth.authentication.AuthState
import com.drasalor.auth.authentication.Authenticator
import com.drasalor.auth.authentication.AuthTokenManager
import com.drasalor.auth.authentication.LoginDrivers
import com.pritefen.MainApplication
import en.AuthHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.ValidSessionResult

/**
 * The app's login session over the login SDK (base URL: setting "login_base_url", else
 * R.string.pip_oidc_base_url): runs the login and hands its token and user to the JS app and web pages.
 */
class AuthSession(context: Context) {

    private val tokens = AuthTokenManager(
        context,
        PipOidc.Builder(
            clientId = context.getString(R.string.pip_oidc_client_id),
            countryCode = context.getString(R.string.pip_oidc_country_code),
            baseUrl = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("login_base_url", null)
                ?: context.getString(R.string.pip_oidc_base_url),
        ),
    )
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun sessionToken(): String? = tokens.accessToken.value

    fun sessionData(): Map<String, Any?>? = sessionToken()?.let { mapOf("accessToken" to it, "idToken" to AuthHolder.getIdToken()) }

    /** Takes up a session kept from an earlier start. */
    suspend fun restoreSession() {
        tokens.initialize()
        (PipOidc.getValidSession() as? ValidSessionResult.Success)?.let { session ->
            AuthHolder.update(session.userinfoToken, session.userinfo)
            UserSession.setLoggedIn(true)
        }
    }

    /** Ends the session at the login service and forgets the user. */
    suspend fun logout() {
        tokens.initialize()
        PipOidc.logoutNonInteractive()
        AuthHolder.update(null, null)
        UserSession.setLoggedIn(false)
        tokens.refresh()
    }

    /** Asks the login SDK for a session of another app; one found asks the app to log in. */
    fun observeSso(activity: FragmentActivity): Flow<Authenticator> = flow {
        tokens.initialize()
        if (PipOidc.checkSso() is SessionsDetected) emit(Authenticator.LoginRequired)
    }

    fun login(activity: Activity, loginDrivers: LoginDrivers) = scope.launch {
        tokens.initialize()
        val darkMode = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        tokens.login(activity, darkMode, loginDrivers).collect { state ->
            val result = (state as AuthState.LoginResultState).result
            if (result is LoginResult.Success) {
                AuthHolder.update(result.userinfoToken, result.userinfo)
                UserSession.setLoggedIn(true)
            }
        }
    }

    companion object {
        /** Starts the login on the app's current activity; [authContext] tells where it was started from. */
        fun startLogin(context: Context, authContext: String = "app", switchingAccount: Boolean = false, isRegistration: Boolean = false, isSso: Boolean = false) {
            val app = context.applicationContext as MainApplication
            val activity = app.currentActivity() ?: return
            app.authSession().login(activity, LoginDrivers(life = "app", ctaPage = authContext, stayLogged = authContext))
        }
    }
}
