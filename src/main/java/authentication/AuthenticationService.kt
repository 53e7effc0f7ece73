package authentication

import account.UserSession
import android.app.Activity
import be.pellatix.android.news.mobilehln.R
import com.drasalor.auth.authentication.LoginDrivers
import com.pritefen.MainApplication
import en.AuthHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The app's login as the native screens ask for it: the session's state and user, the login itself, the privacy page. */
class AuthenticationService @Inject constructor() {

    data class AuthenticationInfo(val name: String?, val email: String?, val isLoggedIn: Boolean)

    fun isLoggedIn(): Boolean = UserSession.isLoggedIn()

    suspend fun getPrivacyPolicyUrl(): String = MainApplication.getInstance().getString(R.string.privacy_policy_url)

    fun observeAuthenticationInfo(): Flow<AuthenticationInfo?> =
        combine(UserSession.loginState(), AuthHolder.userInfo()) { loggedIn, user -> AuthenticationInfo(user?.name, user?.email, loggedIn) }

    companion object {
        private fun session(activity: Activity) = (activity.application as MainApplication).authSession()

        fun login(activity: Activity, showRegistration: Boolean, showCloseButton: Boolean, loginDrivers: LoginDrivers) =
            session(activity).login(activity, loginDrivers)

        /** Runs the login to its end; the session's token, or null when it gave none. */
        suspend fun awaitLogin(activity: Activity, loginDrivers: LoginDrivers): String? {
            session(activity).login(activity, loginDrivers).join()
            return session(activity).sessionToken()
        }
    }
}
