/*
 * Creates a login manager with itself as listener and turns its Facebook login callbacks into UI
 * actions on the main looper. On success it stores the returned cookies for the redirect URL and
 * then loads that URL in the web view. On failure, cancellation or error it shows an error dialog.
 * The dialog text is the server's message, the exception text or a fixed fallback. Received tokens
 * are only logged.
 */
package mobi.zennotix.android.pellatix.hln.activities

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.webkit.CookieManager
import android.webkit.WebView

import be.pellatix.loginsdk.domain.FacebookLoginEvent
import be.pellatix.loginsdk.domain.FacebookLoginListener
import be.pellatix.loginsdk.domain.FacebookLoginResponse
import be.pellatix.loginsdk.presentation.FacebookLoginManager

import mobi.zennotix.android.common.utils.Log
import mobi.zennotix.android.pellatix.hln.R

import retrofit2.Response

import timber.log.Timber

class FacebookLoginHandler(val webView: WebView, private val mainLooper: Looper, private val activityContext: Context) : FacebookLoginListener {
    companion object {
        const val TAG = "FacebookLoginHandler"
    }

    /**
     * The base URL is read from the system property hln.base.url and falls back to the given
     * default when that property is unset.
     */
    var loginManager: FacebookLoginManager = FacebookLoginManager(this, System.getProperty("hln.base.url", "https://m.newsportal.example"))

    override fun onFailedToLogIn(response: Response<FacebookLoginResponse>) {
        Log.e(TAG, "Failed to Log in using Facebook:\n errorbody: ${response.errorBody()}")
        // Uses the server's error message only when it is present and non-empty. A null body, a
        // null message or an empty string all fall back to the fixed text.
        showErrorDialog(response.body()?.errorMessage?.takeIf { it.isNotEmpty() }
                ?: "Er is iets misgegaan tijdens het inloggen, probeer later opnieuw")
    }

    override fun onLoggedIn(response: FacebookLoginResponse) {
        Log.d(TAG, "Logged in to Facebook")
        // Posted to the main looper so cookie and web view work runs on the main thread. Cookies
        // are set before loadUrl in the same runnable, so they are stored before the redirect page
        // is requested.
        Handler(mainLooper).post({
            response.cookies?.forEach {
                CookieManager.getInstance().setCookie(response.redirectUrl, it)
            }
            // A null redirect URL skips navigation, leaving the web view where it was.
            response.redirectUrl?.let { webView.loadUrl(it) }
        })
    }

    override fun onSecondaryEvent(event: FacebookLoginEvent) {
        Log.d(TAG, "Facebook secondary event: $event")
        when (event) {
            is FacebookLoginEvent.OnCancel -> {
                Log.w(TAG, "User cancelled Facebook Login procedure")
                showErrorDialog("Gestopt met inloggen")
            }
            is FacebookLoginEvent.OnLoginFailed -> {
                Log.e(TAG, "Login error occurred during Facebook login procedure")
                showErrorDialog("Er is iets misgegaan tijdens het inloggen, probeer later opnieuw.")
            }
            is FacebookLoginEvent.OnError -> {
                Log.e(TAG, "Error occurred during Facebook login procedure:\n ${event.e}")
                // Falls back to the fixed text when the exception or its localized message is
                // null.
                showErrorDialog(event.e?.localizedMessage
                        ?: "Er is iets misgegaan tijdens het inloggen, probeer later opnieuw.")
            }
            is FacebookLoginEvent.OnReceivedToken ->
                Timber.d("Received Token from Facebook SDK")
        }
    }

    private fun showErrorDialog(errorMsg: String) {
        // Posted to the main looper so the dialog is built on the main thread whichever thread
        // called. The OK button has an empty handler and only closes the dialog.
        Handler(mainLooper).post({
            AlertDialog.Builder(activityContext)
                    .setIcon(R.drawable.ic_hln_logo)
                    .setTitle("Foutmelding")
                    .setMessage(errorMsg)
                    .setPositiveButton("OK") { _, _ -> }
                    .create()
                    .show()
        })
    }
}
