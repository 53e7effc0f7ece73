package account

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The signed-in user, as the login SDK reports it. */
object UserSession {
    private val loggedIn = MutableStateFlow(false)

    fun isLoggedIn(): Boolean = loggedIn.value

    fun loginState(): StateFlow<Boolean> = loggedIn

    fun setLoggedIn(value: Boolean) {
        loggedIn.value = value
    }
}
