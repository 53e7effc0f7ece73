/*
 * Runs a browser login for PipOidc: it reads the login URL, code verifier and appearance from its
 * launch intent, asks ChromeTabViewModel to prepare a Custom Tab, and reacts to the view model's
 * state through Compose. A ready state opens the tab, an init error falls back to a WebView built
 * by PipOidc, and completion or cancellation closes the activity, with failures and cancels
 * reported through PipOidc.onCustomTabLoginResult. The redirect arrives through onNewIntent and is
 * handed to the view model, while onResume treats a return from the tab without a finished login
 * as a cancellation.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.MissingWebViewPackageException
import net.pellatix.pipoidcsdk.ui.Appearance
import java.net.URL

class PipLoginActivity: AppCompatActivity() {

    private val viewModel: ChromeTabViewModel by viewModels()
    /**
     * Set when the Custom Tab intent is started and cleared in onResume, so only the first resume
     * after opening the tab runs the cancellation check.
     */
    private var mCustomTabsOpened = false

    /**
     * A deep link still being processed counts as finished, so returning from the tab during
     * DEEPLINK_HANDLING does not report a cancel.
     */
    private fun loginIsFinished(chromeTabState: ChromeTabViewState): Boolean =
        chromeTabState.state in arrayOf(
            ChromeTabLoginState.DEEPLINK_HANDLING, ChromeTabLoginState.LOGIN_COMPLETE
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 33 the typed getSerializableExtra is used; older versions use the deprecated
        // untyped call with a nullable cast.
        val loginUrl: URL? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(loginUrlKey, URL::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(loginUrlKey) as URL?
        }
        // A missing URL or verifier is reported as UnknownException before any UI is set, so the
        // caller still receives a result.
        if (loginUrl == null) {
            PipOidc.onCustomTabLoginResult(
                LoginResult.Failure.UnknownException(
                    "Login URL is null when creating activity that manages the custom tab",
                    null
                )
            )
            finish()
            return
        }

        val codeVerifier: String? = intent.getStringExtra(codeVerifierKey)
        if (codeVerifier == null) {
            PipOidc.onCustomTabLoginResult(
                LoginResult.Failure.UnknownException(
                    "CodeVerifier is null when creating activity that manages the custom tab",
                    null
                )
            )
            finish()
            return
        }

        supportActionBar?.hide()

        // The typed lookup falls back to DEFAULT when the extra is absent; DARK selects the dark
        // background and any other value the light one.
        val appearance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(appearanceKey, Appearance::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(appearanceKey) as Appearance
        } ?: Appearance.DEFAULT
        val backgroundColor = if (appearance == Appearance.DARK)
            R.color.darkModeLoginBg
        else
            R.color.lightModeLoginBg

        setContent {
            val viewState = viewModel.state.collectAsState().value
            when (viewState.state) {
                ChromeTabLoginState.CHROME_TABS_READY -> {
                    mCustomTabsOpened = true
                    // Marking the tab as opened before starting it lets the next onResume know the
                    // user came back from the tab.
                    startActivity(viewState.launchIntent)
                }
                ChromeTabLoginState.CHROME_TABS_INIT_ERROR -> {
                    // When the tab could not be initialised, a WebView is built instead; its
                    // callback reports the result on Dispatchers.Default and finishes without
                    // waiting for that report.
                    val webView = try {
                        PipOidc.buildLoginWebView(
                            activity = this@PipLoginActivity,
                            loginUrl = loginUrl,
                            codeVerifier = codeVerifier,
                        ) { loginResult ->
                            CoroutineScope(Dispatchers.Default).launch {
                                PipOidc.onCustomTabLoginResult(loginResult)
                            }
                            finish()
                        }.also { webView ->
                            // Detach the WebView from any current parent before handing it to Compose.
                            (webView.parent as? ViewGroup)?.removeView(webView)
                        }
                    } catch (e: MissingWebViewPackageException) {
                        // Neither a Custom Tab nor a WebView is available, so the failure is
                        // reported and the early return keeps WebViewFallbackLogin from being
                        // composed.
                        PipOidc.onCustomTabLoginResult(
                            LoginResult.Failure.NoCustomTabOrWebViewException(
                                e
                            )
                        )
                        finish()
                        return@setContent
                    }

                    WebViewFallbackLogin(
                        this@PipLoginActivity, webView, appearance, backgroundColor
                    )
                }
                ChromeTabLoginState.LOGIN_COMPLETE -> {
                    // No result is reported in this branch; the activity is only closed.
                    finish()
                }
                ChromeTabLoginState.LOGIN_CANCELED -> {
                    PipOidc.onCustomTabLoginResult(
                        LoginResult.Failure.LoginCanceled()
                    )
                    finish()
                }
                else -> {}
            }
        }

        // Starts the tab setup; its outcome reaches the when above through viewModel.state and
        // chooses between opening the tab and the WebView fallback.
        viewModel.launchCustomTabs(
            context = applicationContext,
            loginUrl = loginUrl,
            colorRes = backgroundColor,
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without data are ignored; the redirect URI is passed to the view model as is.
        intent.data?.let { responseUrl ->
            viewModel.handleDeepLink(responseUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mCustomTabsOpened) {
            // Coming back here after the Custom Tab was opened: report a cancellation and close
            // this activity unless the login already finished; a deep link still being handled
            // closes it once the login completes.
            setContent {
                // This composition replaces the one set in onCreate, so from here on only this
                // finish or cancel check reacts to state changes.
                val chromeTabState = viewModel.state.collectAsState().value
                if (!loginIsFinished(chromeTabState)) {
                    PipOidc.onCustomTabLoginResult(
                        LoginResult.Failure.LoginCanceled()
                    )
                    finish()
                } else if (chromeTabState.state == ChromeTabLoginState.LOGIN_COMPLETE) {
                    finish()
                }
            }

            // Cleared right after the check is installed, so later resumes leave the content
            // alone.
            mCustomTabsOpened = false
        }
    }

    companion object {
        /**
         * The same keys are written by createIntent and read in onCreate; changing one without the
         * other leaves onCreate reading nulls.
         */
        private const val appearanceKey = "appearance"
        private const val loginUrlKey = "loginUrl"
        private const val codeVerifierKey = "codeVerifier"

        /**
         * Builds the explicit intent that starts this activity with the three extras onCreate
         * requires.
         */
        fun createIntent(
            context: Context,
            appearance: Appearance,
            loginUrl: URL,
            codeVerifier: String,
        ) = Intent(context, PipLoginActivity::class.java).apply {
            putExtra(appearanceKey, appearance)
            putExtra(loginUrlKey, loginUrl)
            putExtra(codeVerifierKey, codeVerifier)
        }
    }
}
