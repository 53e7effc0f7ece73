package en

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.pellatix.pipoidcsdk.model.Userinfo

/** Holds what the last login gave the app: the id token and the user's info. */
object AuthHolder {
    private var idToken: String? = null
    private val userInfo = MutableStateFlow<UserInfo?>(null)

    fun getIdToken(): String? = idToken

    fun getUserInfo(): UserInfo? = userInfo.value

    fun userInfo(): StateFlow<UserInfo?> = userInfo

    fun update(idToken: String?, userinfo: Userinfo?) {
        this.idToken = idToken
        userInfo.value = userinfo?.let { UserInfo(it.email, it.sub) }
    }
}

/** The logged-in user as the app's screens and the JS app read it; the login gives no name. */
class UserInfo(val email: String, val sub: String?, val name: String? = null) {
    fun toHashMap(): Map<String, Any?> = mapOf("email" to email, "sub" to sub)
}
