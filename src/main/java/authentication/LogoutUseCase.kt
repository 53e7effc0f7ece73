package authentication

import android.app.Activity
import com.pritefen.MainApplication
import javax.inject.Inject

/** Logs the user out of the app's session, then tells the caller. */
class LogoutUseCase @Inject constructor() {
    suspend operator fun invoke(activity: Activity, onLoggedOut: () -> Unit) {
        (activity.application as MainApplication).authSession().logout()
        onLoggedOut()
    }
}
