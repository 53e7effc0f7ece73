/*
 * Side events a listener receives besides success or backend failure; FacebookLoginRepo emits only
 * OnError.
 */
package be.pellatix.loginsdk.domain

import com.facebook.AccessToken
import com.facebook.login.LoginResult

sealed class FacebookLoginEvent {
    data class OnError(val e: Exception?) : FacebookLoginEvent()
    data class OnLoginFailed(val loginResult: LoginResult?): FacebookLoginEvent()
    data class OnReceivedToken(val token: AccessToken) : FacebookLoginEvent()
    object OnCancel : FacebookLoginEvent()

}
