/*
 * Callback contract for the three outcomes of a token exchange.
 */
package be.pellatix.loginsdk.domain

import retrofit2.Response

interface FacebookLoginListener {
    fun onFailedToLogIn(response: Response<FacebookLoginResponse>)
    fun onLoggedIn(response: FacebookLoginResponse)
    fun onSecondaryEvent(event: FacebookLoginEvent)
}
