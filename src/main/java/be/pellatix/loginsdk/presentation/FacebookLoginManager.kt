/*
 * Drives a Facebook login and reports its outcome to a FacebookLoginListener. initiateLogin
 * registers a callback on the shared LoginManager and then starts the login. The result reaches
 * that callback only when the host activity forwards its activity result through
 * registerActivityResult to the same CallbackManager. On success the access token goes to
 * FacebookLoginRepo for exchange against the chosen redirect URL.
 */
package be.pellatix.loginsdk.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log

import be.pellatix.loginsdk.data.FacebookLoginRepo
import be.pellatix.loginsdk.domain.FacebookLoginEvent
import be.pellatix.loginsdk.domain.FacebookLoginListener
import be.pellatix.loginsdk.domain.FacebookLoginPermissionType

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import timber.log.Timber

class FacebookLoginManager(val facebookLoginListener: FacebookLoginListener, baseUrl: String) {

    /**
     * One CallbackManager per instance, shared by registerActivityResult and the callback
     * registered in initiateLogin.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    internal val repo: FacebookLoginRepo = FacebookLoginRepo(baseUrl, facebookLoginListener)

    /**
     * Must be fed the activity's results, or the callback registered in initiateLogin never fires.
     */
    fun registerActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        return callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun initiateLogin(
        activity: Activity,
        requestedPermissions: List<String>,
        loginPermissionType: FacebookLoginPermissionType,
        requestUrl: String,
        fallbackUrl: String
    ): LoginManager {
        val loginManager = LoginManager.getInstance()

        // Use the request's redirect URI when present, otherwise the fallback
        val redirectUrl =
            Uri.parse(requestUrl).getQueryParameter("redirectUri")?.toString()
                ?: fallbackUrl

        // The callback captures redirectUrl, so the exchange uses the URL chosen for this login,
        // for example the redirectUri query value, or fallbackUrl when absent.
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val token = result?.accessToken
                // A missing token counts as a failed login, and the whole result is passed on.
                if (token != null) {
                    facebookLoginListener.onSecondaryEvent(FacebookLoginEvent.OnReceivedToken(token))
                    // OnReceivedToken is sent before the exchange. A failed exchange reaches the
                    // listener as OnError.
                    try {
                        repo.exchangeToken(token, redirectUrl)
                    } catch (e: Exception) {
                        // An exception thrown here is only logged, so this catch sends no event to
                        // the listener.
                        Timber.e(e)
                    }
                } else {
                    facebookLoginListener.onSecondaryEvent(FacebookLoginEvent.OnLoginFailed(result))
                }
            }

            override fun onCancel() {
                facebookLoginListener.onSecondaryEvent(FacebookLoginEvent.OnCancel)
            }

            override fun onError(error: FacebookException) {
                facebookLoginListener.onSecondaryEvent(FacebookLoginEvent.OnError(error))
            }
        })

        // READ and WRITE choose the login call; any other type registers the callback but starts
        // no login.
        when (loginPermissionType) {
            FacebookLoginPermissionType.READ -> loginManager.logInWithReadPermissions(
                activity,
                requestedPermissions
            )

            FacebookLoginPermissionType.WRITE -> loginManager.logInWithPublishPermissions(
                activity,
                requestedPermissions
            )

            else -> Unit
        }

        // The returned singleton already has this callback registered.
        return loginManager
    }

    fun logout() {
        Log.w(TAG, "Logging out & flushing Facebook user...")
        LoginManager.getInstance().logOut()
    }

    companion object {
        private const val TAG = "FacebookLoginManager"
    }
}
