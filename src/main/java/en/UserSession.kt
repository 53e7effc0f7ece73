package en

import kotlinx.coroutines.flow.StateFlow

/** The logged-in user for the app's screens: null while nobody is logged in. */
object UserSession {
    fun loginState(): StateFlow<UserInfo?> = AuthHolder.userInfo()

    fun userInfo(): StateFlow<UserInfo?> = AuthHolder.userInfo()

    fun isLoggedIn(): Boolean = AuthHolder.getUserInfo() != null

    fun getUserInfo(): UserInfo? = AuthHolder.getUserInfo()
}
