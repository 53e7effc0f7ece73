/*
 * Sends a Facebook access token to the login backend and reports the outcome to a listener. Each
 * instance builds its Retrofit service once from the base URL, with Gson for the body and a call
 * adapter that returns Deferred results. exchangeToken starts a coroutine in GlobalScope and
 * awaits the GET call. A thrown exception goes to onSecondaryEvent as OnError, a body with success
 * true goes to onLoggedIn, and any other response goes to onFailedToLogIn.
 */
package be.pellatix.loginsdk.data

import be.pellatix.loginsdk.domain.FacebookLoginEvent
import be.pellatix.loginsdk.domain.FacebookLoginListener
import be.pellatix.loginsdk.domain.FacebookLoginService
import com.facebook.AccessToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * This class is responsible for hitting the login-backend with the given FB-token.
 */
class FacebookLoginRepo(baseUrl: String, private val listener: FacebookLoginListener) {

    companion object {
        // Flow passed to the login-backend with every token exchange.
        const val FLOW = "SUBSCRIBE"
    }

    private val loginService: FacebookLoginService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(FacebookLoginService::class.java)

    /**
     * Exchanges the given FB-access-token at the login-backend, passing along the given redirectUri.
     */
    fun exchangeToken(token: AccessToken, redirectUri: String) {
        // Returns at once, and the job is bound to no lifecycle, so callbacks can arrive on a
        // background thread after the caller is gone.
        GlobalScope.launch {
            val response = try {
                loginService.getFacebookLoginCookies(token.token, redirectUri, FLOW).await()
            } catch (e: Exception) {
                listener.onSecondaryEvent(FacebookLoginEvent.OnError(e))
                return@launch
            }
            // An error status leaves body() null, so it falls through to onFailedToLogIn together
            // with any body whose success is false.
            if (response.body()?.success == true) {
                val loginResponse = response.body()
                if (loginResponse != null) {
                    listener.onLoggedIn(loginResponse)
                } else {
                    listener.onSecondaryEvent(FacebookLoginEvent.OnError(Exception("FacebookLoginRepo.exchangeToken(): Received null response-body from backend for Facebook login!")))
                }
            } else {
                listener.onFailedToLogIn(response)
            }
        }
    }
}
