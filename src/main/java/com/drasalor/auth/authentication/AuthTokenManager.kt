/*
 * Wraps the PipOidc SDK. initialize sets the SDK up once and reads the current session; refresh
 * has no effect until initialize has run. accessToken is the shared state: updateSession sets it
 * from a valid session or to null, and a successful login sets it directly. login turns the
 * one-shot Custom Tab callback into a flow that emits one state and then completes.
 */
package com.drasalor.auth.authentication

import android.app.Activity
import android.content.Context
import be.pellatix.android.news.mobilehln.R
import com.zenvafen.core.model.data.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * Holds the app's login session on top of the PipOidc SDK: sets the SDK up, keeps the current
 * access token and runs the Custom Tab login.
 */
class AuthTokenManager(
    private val context: Context,
    private val config: PipOidc.Builder = PipOidc.Builder(
        clientId = context.getString(R.string.pip_oidc_client_id),
        countryCode = context.getString(R.string.pip_oidc_country_code),
        baseUrl = context.getString(R.string.pip_oidc_base_url),
    ),
    private val onAnalyticsEvent: (AnalyticsEvent) -> Unit = {},
) {
    // Background scope for refresh, on the IO dispatcher.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutableAccessToken = MutableStateFlow<String?>(null)
    val accessToken = mutableAccessToken.asStateFlow()
    // Set once PipOidc.init has run; refresh checks it before touching the session.
    private var initialized = false

    suspend fun initialize() {
        if (!initialized) {
            // Copies the builder's three values into the SDK's init block.
            PipOidc.init({ clientId = config.clientId; countryCode = config.countryCode; baseUrl = config.baseUrl }, context)
            initialized = true
        }
        // Runs on every call, so calling initialize again re-reads the session.
        updateSession()
    }

    fun refresh() {
        // The caller gets no result; the only effect is a possible new accessToken value.
        scope.launch { if (initialized) updateSession() }
    }

    fun trackEvent(analyticsEvent: AnalyticsEvent) = onAnalyticsEvent(analyticsEvent)

    fun login(activity: Activity, darkMode: Boolean, loginDrivers: LoginDrivers?): Flow<AuthState> = callbackFlow {
        // darkMode picks the tab's appearance; login drivers, when given, go along as extra query
        // parameters.
        val requestInfo = RequestInfo.Interactive(
            appearance = if (darkMode) Appearance.DARK else Appearance.LIGHT,
            additionalQueryParameters = loginDrivers?.toQueryParameters()
        )
        PipOidc.showLoginCustomTab(activity, requestInfo) { result ->
            if (result is LoginResult.Success) mutableAccessToken.value = result.accessToken
            trySend(AuthState.LoginResultState(result))
            // Closing ends the flow after its single result.
            close()
        }
        // Keeps the flow open until the callback closes it or the collector cancels.
        awaitClose()
    }

    private suspend fun updateSession() {
        // Any result other than Success, including a failed session check, clears the token to
        // null.
        mutableAccessToken.value = (PipOidc.getValidSession() as? ValidSessionResult.Success)?.accessToken
    }
}
