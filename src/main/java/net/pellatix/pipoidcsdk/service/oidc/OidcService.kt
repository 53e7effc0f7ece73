/*
 * Runs each OIDC flow against OidcRestClient and maps the answers to result types. Every accepted
 * token answer goes through storeTokens, which fetches userinfo, saves the tokens, clears the old
 * client's storage, records the session for SSO and reports analytics. Silent logins build a
 * prompt=none authorize URL with a fresh PKCE pair and take the code from the redirect. Refreshes
 * are throttled by RefreshBackoffManager and SSO offers by SsoBackoffManager; login state is read
 * from token storage on each call.
 */
package net.pellatix.pipoidcsdk.service.oidc

import android.net.Uri
import java.io.IOException
import kotlinx.coroutines.delay
import net.pellatix.pipoidcsdk.PipParameters
import net.pellatix.pipoidcsdk.PipParameters.SdkLoginType
import net.pellatix.pipoidcsdk.client.CheckSsoResult
import net.pellatix.pipoidcsdk.client.NoSessionReason
import net.pellatix.pipoidcsdk.client.NoSessionsDetected
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.client.oidc.OidcRestClient
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.PkceData
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.model.Userinfo
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.repository.PipOidcTokensStorageRepository
import net.pellatix.pipoidcsdk.repository.RefreshBackoffManager
import net.pellatix.pipoidcsdk.service.AnalyticsService
import net.pellatix.pipoidcsdk.service.AuthorizeUrlBuilder
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import org.json.JSONObject

/**
 * The OIDC flows: code exchange, refresh, non-interactive and SSO-session login, device login,
 * session state and logout. Tokens are kept in the storage repository; every login also records
 * its PIP session in the shared SSO store.
 */
class OidcService internal constructor(
    private val clientId: String,
    private val oidcRestClient: OidcRestClient,
    private val ssoSessionService: SsoSessionService,
    private val ssoBackoffManager: SsoBackoffManager,
    private val analyticsService: AnalyticsService,
    private val pipOidcTokensStorageRepository: PipOidcTokensStorageRepository,
    private val refreshBackoffManager: RefreshBackoffManager,
    private val oldClientIdPipOidcTokensStorageRepository: PipOidcTokensStorageRepository?,
) {
    /**
     * Internal success value shared by authorizeSilently and storeTokens; callers match the
     * untyped return of authorizeSilently against it.
     */
    private class Tokens(val accessToken: String, val userinfoToken: String?, val userinfo: Userinfo)

    /**
     * Expired when expiresAt is not after now, which includes the 0 that storage gives when no
     * expiry was saved.
     */
    fun getAccessTokenState(): AccessTokenState {
        val storage = pipOidcTokensStorageRepository
        if (storage.accessToken == null) return AccessTokenState.NoAccessToken
        return if (storage.expiresAt > System.currentTimeMillis()) AccessTokenState.Valid(storage.userinfo)
        else AccessTokenState.Expired(storage.expiresAt, storage.userinfo)
    }

    /**
     * A non-2xx answer becomes UnknownException carrying the server's error code. IOException is
     * caught before Exception so network trouble is kept apart. storeTokens runs inside the try,
     * so a failing userinfo call or a missing field is caught as well.
     */
    fun exchangeCodeForTokens(code: String, codeVerifier: String, callbackUri: String): CodeExchangeResult = try {
        val response = oidcRestClient.token(
            mapOf("grant_type" to "authorization_code", "code" to code, "code_verifier" to codeVerifier, "redirect_uri" to callbackUri)
        )
        if (!response.isSuccessful) CodeExchangeResult.Failure.UnknownException("Code exchange failed: ${response.error}", null)
        else storeTokens(response.body, SdkLoginType.CUSTOM_TAB).let { CodeExchangeResult.Success(it.accessToken, it.userinfoToken, it.userinfo) }
    } catch (e: IOException) {
        CodeExchangeResult.Failure.NetworkFailure(e)
    } catch (e: Exception) {
        CodeExchangeResult.Failure.UnknownException("Code exchange failed: ${e.message}", e)
    }

    fun refreshTokens(refreshToken: String): RefreshResult {
        // While blocked, it returns at once and leaves both the network and the backoff counters
        // untouched.
        if (!refreshBackoffManager.isRefreshAllowed()) return RefreshResult.BackoffActive
        return try {
            val response = oidcRestClient.token(mapOf("grant_type" to "refresh_token", "refresh_token" to refreshToken))
            if (!response.isSuccessful) {
                // A rejected answer and a thrown exception both count as failures and lengthen the
                // next wait.
                refreshBackoffManager.onFailure()
                RefreshResult.Failure("Refresh failed: ${response.error}", null)
            } else {
                refreshBackoffManager.onSuccess()
                // Passing the current refresh token keeps it stored when the answer has none. The
                // null type means no login analytics event is sent.
                storeTokens(response.body, null, refreshToken).let { RefreshResult.Success(it.accessToken, it.userinfoToken, it.userinfo) }
            }
        } catch (e: Exception) {
            refreshBackoffManager.onFailure()
            RefreshResult.Failure("Refresh failed: ${e.message}", e)
        }
    }

    /**
     * Refreshes only when the stored token has expired. A missing refresh token or an active
     * backoff gives NoSession rather than Failure.
     */
    fun getValidSession(): ValidSessionResult {
        val storage = pipOidcTokensStorageRepository
        return when (getAccessTokenState()) {
            is AccessTokenState.Valid -> ValidSessionResult.Success(storage.accessToken!!, storage.userinfoToken, storage.userinfo)
            is AccessTokenState.Expired -> when (val refreshed = storage.refreshToken?.let { refreshTokens(it) }) {
                is RefreshResult.Success -> ValidSessionResult.Success(refreshed.accessToken, refreshed.userinfoToken, refreshed.userinfo)
                is RefreshResult.Failure -> ValidSessionResult.Failure(refreshed.message, refreshed.exception)
                else -> ValidSessionResult.NoSession
            }
            AccessTokenState.NoAccessToken -> ValidSessionResult.NoSession
        }
    }

    /**
     * authorizeSilently returns Tokens, a server error string, a local marker string or an
     * exception. login_required maps to LoginRequired and an IOException to NetworkFailure; any
     * other string or exception becomes UnknownException.
     */
    fun loginNonInteractive(additionalQueryParameters: HashMap<String, String>, additionalHeaders: HashMap<String, String>): NonInteractiveLoginResult =
        when (val result = authorizeSilently(additionalQueryParameters, additionalHeaders, SdkLoginType.NON_INTERACTIVE)) {
            is Tokens -> NonInteractiveLoginResult.Success(result.accessToken, result.userinfoToken, result.userinfo)
            "login_required" -> NonInteractiveLoginResult.Failure.LoginRequired()
            is IOException -> NonInteractiveLoginResult.Failure.NetworkFailure(result)
            else -> NonInteractiveLoginResult.Failure.UnknownException("Non interactive login failed: $result", result as? Exception)
        }

    fun loginSelectedSession(pipSession: PipSession): SsoLoginResult {
        // The session id and the email ask the server to log in with that shared session without
        // prompting the user.
        val parameters = hashMapOf(PipParameters.APP_TO_APP_SESSION_ID to pipSession.sessionId, "login_hint" to pipSession.email)
        return when (val result = authorizeSilently(parameters, hashMapOf(), SdkLoginType.APP_TO_APP)) {
            is Tokens -> SsoLoginResult.Success(result.accessToken, result.userinfoToken, result.userinfo)
            else -> {
                // The shared session is gone on the server, so other apps need not offer it again.
                if (result == "login_required") ssoSessionService.removeSession(pipSession)
                // Any other failure leaves the stored shared session in place.
                SsoLoginResult.Failure("SSO login failed: $result")
            }
        }
    }

    /**
     * Checks go cheapest first: an existing token, then the SSO backoff, then the stored list, and
     * only then one server call.
     */
    fun checkSso(): CheckSsoResult {
        // Any stored token, even an expired one, counts as already logged in.
        if (getAccessTokenState() != AccessTokenState.NoAccessToken) return NoSessionsDetected(NoSessionReason.ALREADY_LOGGED_IN)
        if (!ssoBackoffManager.isSsoAllowed()) return NoSessionsDetected(NoSessionReason.SSO_BACKOFF_ACTIVE)
        val stored = ssoSessionService.listPipSessions().toList()
        if (stored.isEmpty()) return NoSessionsDetected(NoSessionReason.NO_SESSION_FOUND)
        // A failed or malformed active-sessions call is treated as no active sessions, so the
        // check ends with NO_SESSION_FOUND rather than an error.
        val active = try {
            val ids = oidcRestClient.activeSessions(stored.map { it.sessionId }).body.optJSONArray("active")
            (0 until (ids?.length() ?: 0)).map { ids!!.getString(it) }.toSet()
        } catch (e: Exception) {
            emptySet()
        }
        // Keeps the stored order and drops sessions the server did not report as active.
        val sessions = stored.filter { it.sessionId in active }
        return when (sessions.size) {
            0 -> NoSessionsDetected(NoSessionReason.NO_SESSION_FOUND)
            // With exactly one active session it logs in straight away. For example, if A and B
            // are stored and only B is active, it logs into B. A failed login gives
            // AUTOMATIC_LOGIN_FAILED, and a login_required failure also removes B from the shared
            // store.
            1 -> (loginSelectedSession(sessions.single()) as? SsoLoginResult.Success)
                ?.let { SessionsDetected.OneSessionDetected(sessions.single(), it) }
                ?: NoSessionsDetected(NoSessionReason.AUTOMATIC_LOGIN_FAILED)
            else -> SessionsDetected.MultipleSessionsDetected(sessions)
        }
    }

    fun startDeviceLogin(): StartDeviceLoginResult = try {
        val response = oidcRestClient.deviceAuthorize()
        // Required fields missing from a successful answer make getString throw, which is caught
        // and becomes UnknownException.
        if (!response.isSuccessful) StartDeviceLoginResult.Failure.UnknownException("Device login failed: ${response.error}", null)
        else with(response.body) {
            StartDeviceLoginResult.Success(
                getString("device_code"), getString("user_code"), getString("verification_uri"),
                optInt("interval", 5), optInt("expires_in", 600)
            )
        }
    } catch (e: IOException) {
        StartDeviceLoginResult.Failure.NetworkFailure(e)
    } catch (e: Exception) {
        StartDeviceLoginResult.Failure.UnknownException("Device login failed: ${e.message}", e)
    }

    /**
     * Polls the token endpoint every interval seconds while the server answers authorization_pending.
     */
    suspend fun pollDeviceLogin(start: StartDeviceLoginResult.Success): PollDeviceLoginResult {
        // interval carries over between iterations, so each slow_down adds to the last. Starting
        // at 5, two slow_down answers give waits of 10 and then 15 seconds.
        var interval = start.interval
        while (true) {
            // Only an IOException ends polling as a network failure; any other exception from
            // token reaches the caller.
            val response = try {
                oidcRestClient.token(
                    mapOf("grant_type" to "urn:ietf:params:oauth:grant-type:device_code", "device_code" to start.deviceCode)
                )
            } catch (e: IOException) {
                return PollDeviceLoginResult.Failure.NetworkFailure(e)
            }
            // Branches on the error field alone, so an answer with no error field is handed to
            // storeTokens as the token answer.
            when (response.error) {
                null -> return try {
                    storeTokens(response.body, SdkLoginType.NON_INTERACTIVE).let { PollDeviceLoginResult.Success(it.accessToken, it.userinfoToken, it.userinfo) }
                } catch (e: Exception) {
                    PollDeviceLoginResult.Failure.UnknownException("Device login failed: ${e.message}", e)
                }
                "authorization_pending" -> delay(interval * 1000L)
                "slow_down" -> {
                    // RFC 8628 section 3.5: a slow_down answer raises the polling interval by 5 seconds.
                    interval += 5
                    delay(interval * 1000L)
                }
                "access_denied" -> return PollDeviceLoginResult.Failure.AccessDenied()
                "expired_token" -> return PollDeviceLoginResult.Failure.ExpiredToken()
                else -> return PollDeviceLoginResult.Failure.UnknownException("Device login failed: ${response.error}", null)
            }
        }
    }

    /**
     * With no stored access token there is nothing to end, so it reports success without any call.
     */
    fun logout(): LogoutResult {
        val accessToken = pipOidcTokensStorageRepository.accessToken ?: return LogoutResult.Success
        return try {
            val response = oidcRestClient.logout(accessToken)
            // When the server rejects the logout, the tokens and the shared session are kept, so
            // the user stays logged in locally.
            if (!response.isSuccessful) return LogoutResult.Failure("Logout failed: ${response.error}", null)
            // Local cleanup and the analytics event happen only after the server has accepted the
            // logout.
            ssoSessionService.removeSsoSessionForToken(accessToken)
            pipOidcTokensStorageRepository.clear()
            analyticsService.publishLogoutSuccessEvent(clientId)
            LogoutResult.Success
        } catch (e: Exception) {
            LogoutResult.Failure("Logout failed: ${e.message}", e)
        }
    }

    /**
     * Delegates straight to logout.
     */
    fun logoutSession(): LogoutResult = logout()

    /** Returns the tokens, or the error code or exception that stopped the login. */
    private fun authorizeSilently(parameters: Map<String, String>, headers: Map<String, String>, type: SdkLoginType): Any {
        // A fresh PKCE pair for each call; its verifier goes with the code exchange below.
        val pkce = PkceData()
        // No app-set id provider is passed, so silent authorize URLs never carry that parameter.
        val url = AuthorizeUrlBuilder(oidcRestClient.base, clientId, pkce.challenge, null, type)
            .interactive(false).additionalQueryParameters(parameters).build()
        return try {
            // Depends on the client not following redirects, because the Location header of the
            // authorize answer holds the callback URI. A missing Location gives "no_redirect".
            val location = oidcRestClient.authorize(url.toString(), headers).location?.let(Uri::parse) ?: return "no_redirect"
            // An error on the redirect, such as login_required, is returned as it is.
            location.getQueryParameter("error")?.let { return it }
            val code = location.getQueryParameter("code") ?: return "no_code"
            val response = oidcRestClient.token(
                mapOf("grant_type" to "authorization_code", "code" to code, "code_verifier" to pkce.verifier,
                    "redirect_uri" to CallbackUri(clientId).toString())
            )
            // A token error string is returned without storing anything.
            response.error ?: storeTokens(response.body, type)
        } catch (e: Exception) {
            // Exceptions are returned rather than thrown, so callers can tell IOException apart
            // from the others.
            e
        }
    }

    /**
     * A null type skips the analytics event. oldRefreshToken is stored when the answer carries no
     * refresh token.
     */
    private fun storeTokens(body: JSONObject, type: SdkLoginType?, oldRefreshToken: String? = null): Tokens {
        val accessToken = body.getString("access_token")
        val userinfoToken = body.optString("id_token").ifEmpty { null }
        // A second network call; if it fails, or the body has no email, the exception goes to the
        // caller's try.
        val info = oidcRestClient.userinfo(accessToken).body
        val userinfo = Userinfo(info.getString("email"), info.optString("sub").ifEmpty { null })
        // Expiry is computed on the device: an expires_in of 3600, which is also the default,
        // stores now plus 3,600,000 ms.
        pipOidcTokensStorageRepository.save(
            accessToken, body.optString("refresh_token").ifEmpty { oldRefreshToken }, userinfoToken,
            System.currentTimeMillis() + body.optLong("expires_in", 3600) * 1000, userinfo
        )
        // Tokens kept under a previous client id, when that storage is given, are wiped once the
        // new ones are saved.
        oldClientIdPipOidcTokensStorageRepository?.clear()
        ssoSessionService.addSession(accessToken, userinfo)
        type?.let { analyticsService.publishLoginSuccessEvent(clientId, it.name) }
        return Tokens(accessToken, userinfoToken, userinfo)
    }
}
