package net.pellatix.pipoidcsdk

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.WebView
import androidx.annotation.AnyThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PkceData

/**
 * This method generates a login webview.
 *
 * It builds the login URL from the request info and a fresh PKCE challenge.
 *
 * @param requestInfo The parameters we want for our webview.
 *
 * @param activity The activity on which to open the login webview.
 *
 * @param resultCallback This handler will be called when the login webview finishes.
 *
 * @throws IllegalStateException When the PIP OIDC SDK was not initialized properly.
 *
 */
@AnyThread
@SuppressLint("SetJavaScriptEnabled")
suspend fun PipOidc.getLoginWebView(
    requestInfo: RequestInfo.Interactive,
    activity: Activity,
    resultCallback: (result: LoginResult) -> Unit,
): WebView {
    checkInitWasCalledOrThrowException()

    // Built fresh on each call. The challenge goes into the URL and the verifier goes to the
    // WebView, so both must come from this same PkceData.
    val pkceData = PkceData()

    val authUrlBuilder = createAuthUrlBuilder(requestInfo, pkceData.challenge, PipParameters.SdkLoginType.WEBVIEW)

    val loginUrl = authUrlBuilder.build()
    PIP_LOGGER.d { "opening login web-view for $loginUrl" }

    // The WebView has to be created on the main thread. The URL work above can run on any thread.
    return withContext(Dispatchers.Main) {
        // create the WebView
        val webView = buildLoginWebView(activity, loginUrl, pkceData.verifier, resultCallback)
        return@withContext webView
    }
}
