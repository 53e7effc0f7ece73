package net.pellatix.pipoidcsdk.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.isOnline
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.oidc.CodeExchangeResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService
import java.net.URL

internal class OidcWebViewBuilder(
    private val analyticsDelegate: AnalyticsDelegate?,
    private val oidcService: OidcService,
    private val clientId: String,
    ) {
    /**
     * Returns true only when the callback URL carries a code, which stops the WebView from loading
     * it; every other URL, including an error-only callback, returns false and loads as usual.
     */
    private fun handleLoginWebViewUrlLoading(
        url: android.net.Uri,
        clientId: String,
        codeVerifier: String,
        resultCallback: (LoginResult) -> Unit,
    ): Boolean {
        Log.d("PIPOIDC_MODULE", "Intercepted url: $url")
        if (url.host == "callback" && url.scheme == "pipoidc" && url.path == "/$clientId" && url.getQueryParameter(
                "error"
            ) != null
        ) {
            val error = url.getQueryParameter("error")
            Log.d("PIPOIDC_MODULE", "Identified error: $error")
            // Error values other than account_selection_required are logged above but send nothing
            // to resultCallback.
            when (error) {
                "account_selection_required" -> {
                    resultCallback(LoginResult.Failure.NoRegistrationAllowed())
                }
            }
        }
        if (url.host == "callback" && url.scheme == "pipoidc" && url.path == "/$clientId" && url.getQueryParameter(
                "code"
            ) != null
        ) {
            val optionalCode = url.getQueryParameter("code")
            // The token exchange runs on the IO dispatcher, so resultCallback is invoked on a
            // background thread, and callers must switch threads before touching UI.
            GlobalScope.launch(Dispatchers.IO) {
                optionalCode?.let { code ->
                    when (val result = oidcService.exchangeCodeForTokens(
                        code = code, codeVerifier = codeVerifier, callbackUri = CallbackUri(clientId).toString()
                    )) {
                        is CodeExchangeResult.Success -> resultCallback(
                            LoginResult.Success(
                                accessToken = result.accessToken,
                                userinfoToken = result.userinfoToken,
                                userinfo = result.userinfo,
                            )
                        )
                        is CodeExchangeResult.Failure.NetworkFailure -> {
                            resultCallback(LoginResult.Failure.NetworkFailure(result.exception))
                        }

                        is CodeExchangeResult.Failure.UnknownException -> {
                            resultCallback(
                                LoginResult.Failure.TokenExchangeFailedException(
                                    message = result.message,
                                    exception = result.exception
                                )
                            )
                        }
                    }
                }
            }
            // Returns immediately, before the exchange finishes, so the WebView never tries to
            // load the custom-scheme URL.
            return true
        }
        return false
    }


    /**
     * Logs page console output and handles requests to open a new window, such as target=_blank
     * links or window.open.
     */
    private fun initChromeWebViewClient(
        loginErrorCallback: (LoginResult.Failure) -> Unit,
    ): WebChromeClient {
        return object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                Log.d(
                    "PIPOIDC_MODULE",
                    "${consoleMessage.message()} -- From line ${consoleMessage.lineNumber()} of ${consoleMessage.sourceId()}"
                )
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onCreateWindow(
                view: android.webkit.WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: android.os.Message?,
            ): Boolean {
                try {
                    // The hit-test extra is the link the user last touched, which is taken as the
                    // target of the pop-up.
                    val href = view?.hitTestResult?.extra
                    val context: Context? = view?.context
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(href))
                    if (context != null) {
                        context.startActivity(browserIntent)
                    }
                } catch (e: Exception) {
                    Log.e("PIPOIDC_MODULE", "error in opening external url out of the loginWebview: $e")
                    loginErrorCallback(LoginResult.Failure.ExternalUrlException(e))
                }
                // False tells the WebView that no new window was created, so the login page stays
                // where it is.
                return false
            }
        }
    }


    private fun initLoginWebViewClient(
        codeVerifier: String,
        resultCallback: (LoginResult) -> Unit,
    ): WebViewClient {
        return object : WebViewClient() {

            /**
             * Handles navigations on newer API levels; a null request or URL yields false, and the
             * page loads normally.
             */
            override fun shouldOverrideUrlLoading(
                view: android.webkit.WebView?,
                request: android.webkit.WebResourceRequest?,
            ): Boolean {
                return request?.url?.let { url ->
                    handleLoginWebViewUrlLoading(
                        url = url,
                        clientId = clientId,
                        codeVerifier = codeVerifier,
                        resultCallback = resultCallback
                    )
                } ?: false
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                // A load error is reported only when the device is offline, so other errors, such
                // as an unreachable host while online, are left to the page.
                if (!isOnline(view?.context)) {
                    resultCallback(LoginResult.Failure.NoInternet())
                }
            }

            @Deprecated(
                "Deprecated in Java",
                ReplaceWith("return false", "android.webkit.WebViewClient")
            )
            /**
             * Handles the same navigations on older API levels, where only the URL string is
             * passed; both overrides share one handler.
             */
            override fun shouldOverrideUrlLoading(
                view: android.webkit.WebView?,
                url: String?,
            ): Boolean {
                return handleLoginWebViewUrlLoading(
                    url = Uri.parse(url),
                    clientId = clientId,
                    codeVerifier = codeVerifier,
                    resultCallback = resultCallback
                )
            }
        }

    }

    fun createWebView(
        activity: Activity,
        url: URL,
        codeVerifier: String,
        resultCallback: (LoginResult) -> Unit,
    ): WebView {
        // Tries the Activity context first; if that fails for any reason other than a missing
        // WebView provider, it retries with the application context.
        val webView = try {
            WebView(activity)
        } catch (ex: Exception) {
            // A missing provider is recognised only by text in the exception message, and it is
            // rethrown as MissingWebViewPackageException.
            if (ex.message?.contains("MissingWebViewPackageException") == true || ex.message?.contains(
                    "No WebView installed"
                ) == true
            ) {
                Log.e(
                    "PIPOIDC_MODULE",
                    "Error creating login WebView, no WebView package is installed"
                )
                throw MissingWebViewPackageException(ex.message)
            } else {
                Log.e(
                    "PIPOIDC_MODULE",
                    "Error creating login WebView, fallback to app context WebView",
                    ex
                )
                WebView(activity.applicationContext)
            }
        }
        webView.settings.javaScriptEnabled = true
        // Multiple-window support must be on, or the WebView never calls onCreateWindow, and
        // pop-up links would not reach the external-browser handling.
        webView.settings.setSupportMultipleWindows(true)
        webView.webViewClient = initLoginWebViewClient(codeVerifier, resultCallback)
        webView.webChromeClient = initChromeWebViewClient(resultCallback)
        // Page scripts reach the bridge as window.MobileAnalytics.sendAnalytics(json).
        webView.addJavascriptInterface(
            JavaScriptAnalyticsInterface(activity, analyticsDelegate),
            "MobileAnalytics"
        )
        // Both clients and the bridge are set up before loading, so the very first navigation is
        // already watched.
        webView.loadUrl(url.toString())
        return webView;
    }

}
