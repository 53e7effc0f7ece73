package profile

import account.UserSession
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The user's logged-in state, shared by the activity's screens; a login or logout asks it to read the session again. */
class ProfileViewModel : ViewModel() {
    private val loggedIn = MutableStateFlow(UserSession.isLoggedIn())

    fun isLoggedIn(): StateFlow<Boolean> = loggedIn

    fun updateLoggedInState() {
        loggedIn.value = UserSession.isLoggedIn()
    }
}
