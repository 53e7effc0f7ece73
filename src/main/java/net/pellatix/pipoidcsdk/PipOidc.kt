/*
 * Wraps an OIDC login SDK in a single Kotlin object that an Android app first configures through
 * init and then calls for session checks, token refresh, device login, WebView or custom-tab
 * login, SSO session selection and logout. The init method validates the Builder settings and
 * builds the storage repositories, SSO and backoff helpers, OidcService and WebView builder that
 * later calls use. Most public methods check that init ran, switch to a caller-given coroutine
 * context that defaults to IO, and delegate to oidcService. Interactive flows start an activity
 * and return at once. Their results come back later through callbacks held in lateinit fields,
 * which the started activities reach through the internal handlers. A flow's callback must
 * therefore be stored before its handler runs.
 */
package net.pellatix.pipoidcsdk

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentActivity
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.pellatix.pipoidcsdk.PipParameters.SdkLoginType
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabFlow
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabResult
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.client.CheckSsoResult
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.client.oidc.OidcRestClient
import net.pellatix.pipoidcsdk.dialogs.SsoLogoutWarningDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoMultipleSessionDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogActivity
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.PkceData
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.repository.PipOidcTokensStorageRepository
import net.pellatix.pipoidcsdk.repository.RefreshBackoffManager
import net.pellatix.pipoidcsdk.repository.SsoSessionRepository
import net.pellatix.pipoidcsdk.service.AnalyticsDelegate
import net.pellatix.pipoidcsdk.service.AnalyticsService
import net.pellatix.pipoidcsdk.service.AuthorizeUrlBuilder
import net.pellatix.pipoidcsdk.service.OidcWebViewBuilder
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.oidc.AccessTokenState
import net.pellatix.pipoidcsdk.service.oidc.CodeExchangeResult
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService
import net.pellatix.pipoidcsdk.service.oidc.RefreshResult
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.service.oidc.StartDeviceLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance
import net.pellatix.pipoidcsdk.util.AppSetIdProvider

object PipOidc {
    /**
     * Tag shared by every Log call in this object.
     */
    internal const val LOG_TAG = "PIPOIDC_MODULE"

    /**
     * Blank until init runs; isInitCalled treats a non-blank value as proof that init completed,
     * which init's non-blank requirement guarantees.
     */
    private var clientId: String = ""
    /**
     * When non-null, init builds a second token storage repository keyed by this id and hands it
     * to OidcService next to the current one.
     */
    private var oldClientId: String? = null
    private var countryCode: String = ""
    private var baseUrl: String = ""
    private var appSiteName: String = ""
    /**
     * Logo resource ids; logout refuses to run unless both logos and appSiteName are set, because
     * the warning dialog shows them.
     */
    private var appSiteLogo: Int? = null
    private var appSiteLogoDark: Int? = null
    lateinit var analyticsService: AnalyticsService
    private lateinit var appSetIdProvider: AppSetIdProvider

    private lateinit var ssoSessionService: SsoSessionService
    private lateinit var ssoBackoffManager: SsoBackoffManager
    /**
     * Set by showSsoSessionDialog and read without an initialization check by
     * handleSessionSelected, so the dialog must have been shown first.
     */
    private lateinit var ssoSessionDialogResultCallback: (SsoLoginResult) -> Unit
    lateinit var oidcService: OidcService
    internal lateinit var oidcWebViewBuilder: OidcWebViewBuilder
    /**
     * Replaced on every showLoginCustomTab call, so only the most recent caller receives custom
     * tab results.
     */
    lateinit var customTabsResultCallback: (LoginResult) -> Unit
    var oldClientIdPipOidcTokensStorageRepository: PipOidcTokensStorageRepository? = null
    lateinit var pipOidcTokensStorageRepository: PipOidcTokensStorageRepository
    lateinit var ssoSessionRepository: SsoSessionRepository

    /**
     * Makes concurrent refreshTokens calls reach oidcService one at a time; later callers suspend
     * until the running refresh finishes.
     */
    private val tokenRefreshLock = Mutex()

    /**
     * Runs the init check and the locked refresh inside the given context, so the mutex is held
     * only while oidcService.refreshTokens runs.
     */
    @Throws(IllegalStateException::class)
    suspend fun refreshTokens(refreshToken: String, coroutineContext: CoroutineContext = Dispatchers.IO): RefreshResult = withContext(coroutineContext) {
        checkInitWasCalledOrThrowException()
        return@withContext tokenRefreshLock.withLock {
            oidcService.refreshTokens(refreshToken)
        }
    }

    /**
     * Built afresh for each custom tab login. The challenge sent in the authorize URL and the
     * verifier used at code exchange both read this one value, so they always belong together.
     */
    private var pkceCustomTab: PkceData = createPkceCustomTab()


    /**
     * Applies the caller's lambda to a fresh Builder and checks it before assigning anything. A
     * failing require throws IllegalArgumentException and leaves the earlier configuration in
     * place. Calling init again rebuilds every service with the new values.
     */
    @Throws(IllegalArgumentException::class)
    fun init(
        init: Builder.() -> Unit,
        context: Context
    ) {
        val builder = Builder().apply(init)

        require(builder.baseUrl.isNotBlank()) {
            "'baseURL' cannot be empty"
        }

        require(builder.clientId.isNotBlank()) {
            "A valid 'clientId' is required"
        }
        // The match is exact and case-sensitive: "NL" and "BE" pass, while "nl", "DE" or "NLX"
        // throw.
        require(builder.countryCode.matches(Regex("^(BE|NL)$"))) {
            "A valid 'countryCode' NL or BE is required"
        }

        this.clientId = builder.clientId
        this.oldClientId = builder.oldClientId
        this.countryCode = builder.countryCode
        this.baseUrl = builder.baseUrl
        this.appSiteName = builder.appSiteName
        this.appSiteLogo = builder.appSiteLogo
        this.appSiteLogoDark = builder.appSiteLogoDark
        // The delegate may be null when the Builder left it unset; the same delegate also goes to
        // OidcWebViewBuilder below.
        this.analyticsService = AnalyticsService(builder.analyticsDelegate)
        this.appSetIdProvider = AppSetIdProvider(context)
        this.ssoSessionRepository = SsoSessionRepository(
            context,
            this.countryCode
        )
        // The app's package name identifies this app inside SSO sessions shared with other apps.
        this.ssoSessionService = SsoSessionService(
            ssoSessionRepository = ssoSessionRepository,
            ssoAppName = context.applicationInfo.packageName
        )
        this.ssoBackoffManager = SsoBackoffManager(context)
        this.pipOidcTokensStorageRepository = PipOidcTokensStorageRepository(
            context,
            clientId = this.clientId
        )
        this.pipOidcTokensStorageRepository = PipOidcTokensStorageRepository(
            context,
            clientId = this.clientId
        )
        // Built only when an old client id was configured; otherwise OidcService receives null for
        // it.
        this.oldClientIdPipOidcTokensStorageRepository = if (oldClientId != null) {
            PipOidcTokensStorageRepository(
                context = context,
                clientId = oldClientId!!
            )
        } else {
            null
        }
        // OidcService receives the same clientId and token repository as this object, a REST
        // client built from baseUrl and clientId, and a new RefreshBackoffManager for each init.
        this.oidcService = OidcService(
            clientId = clientId,
            oidcRestClient = OidcRestClient(baseUrl, clientId),
            ssoSessionService = ssoSessionService,
            ssoBackoffManager = ssoBackoffManager,
            analyticsService = analyticsService,
            pipOidcTokensStorageRepository = pipOidcTokensStorageRepository,
            refreshBackoffManager = RefreshBackoffManager(),
            oldClientIdPipOidcTokensStorageRepository = oldClientIdPipOidcTokensStorageRepository
        )
        this.oidcWebViewBuilder = OidcWebViewBuilder(builder.analyticsDelegate, oidcService, clientId)
    }


    /**
     * checks the current login session. If no accessToken is found, the user is logged out.
     * otherwise the user is logged in or expired.
     */
    fun checkSession(): CheckSessionResult {
        // Not a suspend function, so it reads the token state on the calling thread.
        checkInitWasCalledOrThrowException()
        // Valid maps to LoggedIn with the last known userinfo, Expired keeps the expiry moment and
        // userinfo, and a missing token means LoggedOut.
        return when (val accessTokenState = oidcService.getAccessTokenState()) {
            is AccessTokenState.Valid -> CheckSessionResult.LoggedIn(accessTokenState.lastKnownUserinfo)
            is AccessTokenState.Expired -> CheckSessionResult.Expired(
                accessTokenState.expiredSince,
                accessTokenState.lastKnowUserinfo
            )
            is AccessTokenState.NoAccessToken -> CheckSessionResult.LoggedOut
        }
    }

    /**
     * tries to log the user in without user interaction
     */
    @Throws(IllegalStateException::class)
    suspend fun loginNonInteractive(
        additionalQueryParameters: HashMap<String, String>,
        additionalHeaders: HashMap<String, String>,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ): NonInteractiveLoginResult = withContext(coroutineContext) {
        // The extra query parameters and headers go unchanged to oidcService for the silent login
        // attempt.
        checkInitWasCalledOrThrowException()
        return@withContext oidcService.loginNonInteractive(additionalQueryParameters, additionalHeaders)
    }

    /**
     * calls the server to start a device login
     */
    @Throws(IllegalStateException::class)
    suspend fun startDeviceLogin(coroutineContext: CoroutineContext = Dispatchers.IO): StartDeviceLoginResult = withContext(coroutineContext) {
        // The Success result returned here is the input that pollDeviceLogin expects.
        checkInitWasCalledOrThrowException()
        return@withContext oidcService.startDeviceLogin()
    }

    /**
     * calls the server to poll for a device login
     */
    @Throws(IllegalStateException::class)
    suspend fun pollDeviceLogin(
        startDeviceLoginResultSuccess: StartDeviceLoginResult.Success,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ): PollDeviceLoginResult = withContext(coroutineContext) {
        // Each call polls the server once for the login started by startDeviceLogin; callers
        // repeat it until the result changes.
        checkInitWasCalledOrThrowException()
        return@withContext oidcService.pollDeviceLogin(startDeviceLoginResultSuccess)
    }

    /**
     * Returns the Web View that's needed for displaying authentication
     * Additional query parameters and interactivity can be provided by passing them in requestInfo
     */
    @Throws(IllegalStateException::class)
    suspend fun getLoginWebView(activity: Activity, requestInfo: RequestInfo.Interactive, coroutineContext: CoroutineContext = Dispatchers.IO, resultCallback: (LoginResult) -> Unit): WebView = withContext(coroutineContext) {
        checkInitWasCalledOrThrowException()
        // Each WebView login gets its own PKCE pair. The challenge goes into the authorize URL and
        // the verifier goes to the WebView, which exchanges the code itself.
        val pkceCode = createProofKeyData()
        // The login type passed here is WEBVIEW, unlike the CUSTOM_TAB type sent by
        // showLoginCustomTab.
        val options = createAuthUrlBuilder(requestInfo, pkceCode.challenge, SdkLoginType.WEBVIEW).build()
        // The WebView has to be created on the main thread; the URL work above can run on any thread.
        withContext(Dispatchers.Main) { buildLoginWebView(activity, options, pkceCode.verifier, resultCallback) }
    }

    /**
     * Shows a Chrome Custom Tab instance for login
     * Additional query parameters and interactivity can be provided by passing them in requestInfo
     */
    @Throws(IllegalStateException::class)
    suspend fun showLoginCustomTab(activity: Activity, requestInfo: RequestInfo.Interactive, coroutineContext: CoroutineContext = Dispatchers.IO, resultCallback: (LoginResult) -> Unit) {
        withContext(coroutineContext) {
            checkInitWasCalledOrThrowException()
            // Stored before the activity starts so that onCustomTabLoginResult and
            // onCustomTabCallbackDeeplink can find it when the tab reports back.
            customTabsResultCallback = resultCallback
            // A fresh pair replaces the previous one. onCustomTabCallbackDeeplink later reads the
            // verifier from this field, so a callback is checked against the most recent tab
            // login.
            pkceCustomTab = createPkceCustomTab()
            val options = createAuthUrlBuilder(requestInfo, pkceCustomTab.challenge, SdkLoginType.CUSTOM_TAB).build()
            // requestInfo.appearance must be non-null here; a null appearance throws a
            // NullPointerException before any activity starts.
            activity.startActivity(
                PipLoginActivity.createIntent(
                    context = activity,
                    appearance = requestInfo.appearance!!,
                    loginUrl = options,
                    codeVerifier = pkceCustomTab.verifier
                )
            )
        }
    }

    /**
     * checks if the current session is used by more than one app. If so, a warning dialog
     * is shown before logging out; otherwise the user is logged out directly
     */
    @Throws(IllegalStateException::class)
    fun logout(activity: Activity, resultCallback: (LogoutResult) -> Unit, appearance: Appearance) {
        checkInitWasCalledOrThrowException()
        // The warning dialog needs the site name and both logos, so this check runs before any
        // session lookup.
        if (!isSsoPopupConfigured()) {
            throw IllegalStateException("You need to provide site name and logos before calling this method")
        }

        // Stored before the coroutine starts because the warning dialog reports its choice through
        // logoutHandler, which reads this field.
        logoutResultCallback = resultCallback
        // The session lookup and the logout run on the IO dispatcher; logout returns at once and
        // the dialog starts, or the callback runs, on the main thread when they are done.
        CoroutineScope(Dispatchers.Main).launch {
            // Suspends while the IO dispatcher looks up the session; the main thread stays free
            // meanwhile.
            val needToShowPreLogoutWarn = this@PipOidc.needToShowPreLogoutWarn()
            Log.d(LOG_TAG, "needToShowPreLogoutWarn: $needToShowPreLogoutWarn")
            if (needToShowPreLogoutWarn) {
                activity.startActivity(
                    SsoLogoutWarningDialogActivity.createIntent(
                        context = activity,
                        appearance = appearance,
                        appSiteName = appSiteName,
                        appSiteLogo = appSiteLogo,
                        appSiteLogoDark = appSiteLogoDark,
                    )
                )
            } else {
                // No warning is needed, so the session logout runs and the caller gets its result
                // directly.
                resultCallback.invoke(logoutSession())
            }
        }
    }

    /**
     * do a non interactive logout attempt
     */
    @Throws(IllegalStateException::class)
    suspend fun logoutNonInteractive(coroutineContext: CoroutineContext = Dispatchers.IO): LogoutResult {
        // Unlike logout, this path shows no dialog and calls oidcService.logout instead of
        // logoutSession.
        return withContext(coroutineContext) {
            checkInitWasCalledOrThrowException()
            oidcService.logout()
        }
    }

    /**
     * Called by the logout warning dialog: true performs the session logout and false reports
     * CanceledByUser. Without a stored callback it only logs and returns.
     */
    internal suspend fun logoutHandler(logout: Boolean) {
        if (this::logoutResultCallback.isInitialized.not()) {
            Log.e(LOG_TAG, "No callback set for logout")
            return
        }
        if (logout) {
            logoutResultCallback.invoke(logoutSession())
        } else {
            logoutResultCallback.invoke(LogoutResult.CanceledByUser)
        }
    }

    /**
     * Wraps a ChromeTabFlow in a cold Flow; the custom tab opens only when a collector starts
     * collecting.
     */
    internal fun startCustomTabLogin(
        context: Context,
        loginUrl: URL,
        @ColorRes colorRes: Int
    ): Flow<ChromeTabResult> = ChromeTabFlow(
        context = context,
        colorRes = colorRes,
        loginUrl = loginUrl
    ).customTabsSessionFlow()

    /**
     * Forwards a finished tab result to the stored callback, or logs and drops it when no tab
     * login was started.
     */
    internal fun onCustomTabLoginResult(result: LoginResult) {
        if (this::customTabsResultCallback.isInitialized.not()) {
            Log.e(LOG_TAG, "No callback set for custom tab login")
            return
        }
        return customTabsResultCallback.invoke(result)
    }

    /**
     * Handles the redirect deeplink from a custom tab login: a code is exchanged for tokens, and
     * an error parameter is mapped to a failure result.
     */
    internal fun onCustomTabCallbackDeeplink(callbackUri: Uri) {
        if (this::customTabsResultCallback.isInitialized.not()) {
            Log.e(LOG_TAG, "No callback set for custom tab login")
            return
        }
        // A missing code parameter skips the exchange entirely, leaving only the error check
        // below.
        val code = callbackUri.getQueryParameter("code")
        if (code != null) {
            val redirectUri = callbackUri.toString().split("?")[0]
            // Not a suspend call, so the exchange runs on the thread that delivered the deeplink,
            // using the verifier from the latest showLoginCustomTab.
            val result = oidcService.exchangeCodeForTokens(code, pkceCustomTab.verifier, redirectUri)
            when (result) {
                is CodeExchangeResult.Success -> {
                    customTabsResultCallback.invoke(
                        LoginResult.Success(
                            accessToken = result.accessToken,
                            userinfoToken = result.userinfoToken,
                            userinfo = result.userinfo
                        )
                    )
                }
                is CodeExchangeResult.Failure.NetworkFailure -> {
                    customTabsResultCallback.invoke(LoginResult.Failure.NetworkFailure(result.exception))
                }

                is CodeExchangeResult.Failure.UnknownException -> {
                    customTabsResultCallback.invoke(
                        LoginResult.Failure.TokenExchangeFailedException(
                            result.message,
                            result.exception
                        )
                    )
                }
            }
        }
        // Checked separately from the code. A URI that carries both triggers two callbacks, and
        // one that carries neither triggers none.
        val error = callbackUri.getQueryParameter("error")
        if (error != null) {
            // Only "login_required" gets its own result type; any other error becomes
            // UnknownException.
            if (error == "login_required") {
                customTabsResultCallback.invoke(LoginResult.Failure.LoginRequired(error))
            } else {
                // A missing description is rendered by the string template as "null" in the
                // message.
                val errorDescription = callbackUri.getQueryParameter("error_description")
                customTabsResultCallback.invoke(
                    LoginResult.Failure.UnknownException(
                        "Unexpected exception on custom tab callback:" +
                            "$error : $errorDescription",
                        null
                    )
                )
            }
        }
    }

    /**
     * Mutable holder filled by the lambda passed to init. Its blank and null defaults fail init's
     * checks for baseUrl, clientId and countryCode unless the lambda sets them.
     */
    data class Builder(
        var clientId: String = "",
        var countryCode: String = "",
        var baseUrl: String = "",
        var analyticsDelegate: AnalyticsDelegate? = null,
        var appSiteLogo: Int? = null,
        var appSiteLogoDark: Int? = null,
        var appSiteName: String = "",
        var oldClientId: String? = null
    )

    /**
     * The result feeds showSsoSessionDialog, which accepts only the SessionsDetected cases.
     */
    @Throws(IllegalStateException::class)
    suspend fun checkSso(coroutineContext: CoroutineContext = Dispatchers.IO): CheckSsoResult =
        withContext(coroutineContext) {
            checkInitWasCalledOrThrowException()
            oidcService.checkSso()
        }

    /**
     * Called by the SSO dialogs once the user picks a session. It sets the SSO backoff first when
     * asked to, and runBlocking holds the calling thread until the login finishes. The result then
     * goes to the callback from showSsoSessionDialog.
     */
    internal suspend fun handleSessionSelected(selectedSession: PipSession, backoffSso: Boolean) {
        if (backoffSso) {
            ssoBackoffManager.setSsoBackoff()
        }
        val result = runBlocking(Dispatchers.IO) { loginSelectedSession(selectedSession) }
        ssoSessionDialogResultCallback.invoke(result)
    }

    /**
     * Runs the selected-session login on IO whatever context the caller is in.
     */
    private suspend fun loginSelectedSession(selectedSession: PipSession): SsoLoginResult =
        withContext(Dispatchers.IO) {
            oidcService.loginSelectedSession(selectedSession)
        }

    /**
     * Starts the single-session dialog with the session's email and its login result, or the
     * multiple-session dialog with every detected session. Any other result type throws
     * RuntimeException after the callback has already been stored.
     */
    @Throws(IllegalStateException::class)
    fun showSsoSessionDialog(
        activity: FragmentActivity,
        appearance: Appearance,
        ssoCheckResult: SessionsDetected,
        resultCallback: (SsoLoginResult) -> Unit
    ) {
        checkInitWasCalledOrThrowException()
        ssoSessionDialogResultCallback = resultCallback
        when (ssoCheckResult) {
            is SessionsDetected.OneSessionDetected -> {
                activity.startActivity(
                    SsoSingleSessionDialogActivity.createIntent(
                        context = activity,
                        appearance = appearance,
                        appSiteName = appSiteName,
                        appSiteLogo = appSiteLogo,
                        appSiteLogoDark = appSiteLogoDark,
                        email = ssoCheckResult.session.email,
                        loginResult = ssoCheckResult.loginResult
                    )
                )
            }
            is SessionsDetected.MultipleSessionsDetected -> {
                // The detected sessions are copied into an ArrayList for the intent.
                activity.startActivity(
                    SsoMultipleSessionDialogActivity.createIntent(
                        context = activity,
                        appearance = appearance,
                        appSiteName = appSiteName,
                        appSiteLogo = appSiteLogo,
                        appSiteLogoDark = appSiteLogoDark,
                        pipSessions = ArrayList(ssoCheckResult.detectedSessions)
                    )
                )
            }
            else -> throw RuntimeException("Can only show dialog if sessions are detected")
        }
    }

    /**
     * Unlike handleSessionSelected, this checks the callback first and only logs when
     * showSsoSessionDialog never ran.
     */
    internal fun handleSessionDialogResult(result: SsoLoginResult) {
        if (this::ssoSessionDialogResultCallback.isInitialized) {
            ssoSessionDialogResultCallback.invoke(result)
        } else {
            Log.e(LOG_TAG, "handleSessionDialogResult called while handleSessionDialogResult has not been set")
        }
    }

    /**
     * Must run on the main thread because it creates a WebView; getLoginWebView switches to
     * Dispatchers.Main before calling it.
     */
    internal fun buildLoginWebView(
        activity: Activity,
        loginUrl: URL,
        codeVerifier: String,
        resultCallback: (LoginResult) -> Unit
    ): WebView {
        return oidcWebViewBuilder.createWebView(
            activity,
            loginUrl,
            codeVerifier,
            resultCallback
        )
    }

    /**
     * Used by both interactive logout paths, directly or after the user confirms in the warning
     * dialog.
     */
    private suspend fun logoutSession(coroutineContext: CoroutineContext = Dispatchers.IO): LogoutResult =
        withContext(coroutineContext) {
            checkInitWasCalledOrThrowException()
            oidcService.logoutSession()
        }

    /**
     * Looks up the SSO session that holds the stored access token. No session means no warning.
     * With two or more applications on the session, for example this app and one other, the user
     * is warned; with one, the logout goes ahead.
     */
    private suspend fun needToShowPreLogoutWarn(): Boolean {
        val currentSession: SsoSession? = withContext(Dispatchers.IO) {
            ssoSessionService.getCurrentSession(pipOidcTokensStorageRepository.accessToken)
        }

        if (currentSession == null) {
            return false
        }

        Log.d(LOG_TAG, "Current session is used in ${currentSession.applications}")

        return currentSession.applications.size >= 2
    }

    /**
     * Returns the builder unbuilt so callers call build() themselves. NonInteractive requests
     * switch interactivity off, and the appearance and extra query parameters are applied only
     * when they are non-null.
     */
    private fun createAuthUrlBuilder(
        requestInfo: RequestInfo,
        codeChallenge: String,
        sdkLoginType: SdkLoginType
    ): AuthorizeUrlBuilder =
        AuthorizeUrlBuilder(
            baseUrl,
            clientId,
            codeChallenge = codeChallenge,
            appSetIdProvider = appSetIdProvider,
            sdkLoginType = sdkLoginType
        )
            .apply {
                if (requestInfo is RequestInfo.NonInteractive) {
                    interactive(false)
                }
                requestInfo.appearance?.let { appearance(it) }
                requestInfo.additionalQueryParameters?.let { additionalQueryParameters(it) }
            }

    /**
     * Works as an init flag because init refuses a blank clientId.
     */
    private fun isInitCalled(): Boolean = clientId.isNotBlank()

    /**
     * Throws IllegalStateException before init has run; nearly every public entry point calls this
     * first.
     */
    @Throws(IllegalStateException::class)
    private fun checkInitWasCalledOrThrowException() {
        if (isInitCalled().not()) {
            throw IllegalStateException(
                "You need to call the 'init' method before calling this method"
            )
        }
    }

    /**
     * Set by logout and read by logoutHandler, which checks isInitialized before invoking it.
     */
    lateinit var logoutResultCallback: (LogoutResult) -> Unit

    /**
     * True only when the site name is non-blank and both logo ids are set.
     */
    private fun isSsoPopupConfigured(): Boolean = appSiteName.isNotBlank() && appSiteLogoDark != null && appSiteLogo != null

    /**
     * Runs the init check inside the given context and returns whatever session oidcService
     * reports as valid.
     */
    @Throws(IllegalStateException::class)
    suspend fun getValidSession(coroutineContext: CoroutineContext = Dispatchers.IO): ValidSessionResult =
        withContext(coroutineContext) {
            checkInitWasCalledOrThrowException()
            oidcService.getValidSession()
        }
}
