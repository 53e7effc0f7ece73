package net.pellatix.pipoidcsdk

import android.annotation.SuppressLint
import net.pellatix.pipoidcsdk.client.CheckSsoResult
import net.pellatix.pipoidcsdk.client.NoSessionReason
import net.pellatix.pipoidcsdk.client.NoSessionsDetected
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult

/**
 * Attempt to obtain user credentials in a non-interactive (headless) way.
 *
 * The result of this method is a sealed class (same as [loginNonInteractive]).
 *
 * The end result can be one of the following:
 * - NoSessionsDetected: no credentials could automatically be obtained.
 * - MultipleSessionsDetected: multiple sessions are detected with the SSO provider.
 * - OneSessionDetected: exactly one session is detected, and a login was successfully done.
 *
 * @return CheckSsoResult
 *
 * @throws RuntimeException when a fatal error occurred and nothing more can be done with the PIP OIDC SDK.
 */
@SuppressLint("CheckResult")
suspend fun PipOidc.checkSso(): CheckSsoResult {
    // Throws before any logging or session lookup when init was not called.
    checkInitWasCalledOrThrowException()

    val threadName = Thread.currentThread().name
    PIP_LOGGER.v { "checkSso() running on thread $threadName." }

    // 1) exit when already logged in
    when (checkSession()) {
        is CheckSessionResult.LoggedIn, is CheckSessionResult.Expired -> return NoSessionsDetected(NoSessionReason.ALREADY_LOGGED_IN)
        else -> { /* NOOP */ }
    }

    // check if SSO is allowed by the backoff manager
    if (!ssoBackoffManager.isSsoAllowed()) {
        // Checked only after the logged-in check, so an existing or expired session reports
        // ALREADY_LOGGED_IN even while backoff is active.
        return NoSessionsDetected(NoSessionReason.SSO_BACKOFF_ACTIVE)
    }

    // 2) Check the SDK configuration. when not provided properly return failure
    if (!isSsoPopupConfigured()) {
        // Checked before stored sessions are read, so a missing popup configuration never touches
        // the session store.
        return NoSessionsDetected(NoSessionReason.SSO_POPUP_CONFIG_MISSING)
    }

    // 3) Read the list of stored sessions
    val storedSessions = ssoSessionService.listPipSessions()
    // Of the stored sessions, only those the OIDC service still reports as active are counted.
    val currentSessions = oidcService.getActiveSessions(storedSessions.toList())

    // Branches on the active count, not on how many sessions are stored.
    when (currentSessions.size) {
        0 -> return NoSessionsDetected(NoSessionReason.NO_SESSION_FOUND)

        1 -> {
            // 4) start automatic login
            val session = currentSessions.single()
            PIP_LOGGER.i { "starting non interactive login for detected SSO session ${session.sessionId}" }
            val loginThreadName = Thread.currentThread().name
            PIP_LOGGER.d { "loginPipSession() running on $loginThreadName thread" }
            val loginResult = oidcService.loginPipSession(session)

            // 5) check the login result
            return if (loginResult is SsoLoginResult.Success) {
                // Only a Success result yields OneSessionDetected. Any other SsoLoginResult
                // becomes AUTOMATIC_LOGIN_FAILED, and its details are dropped.
                SessionsDetected.OneSessionDetected(session, loginResult)
            } else { // automatic login failed
                NoSessionsDetected(NoSessionReason.AUTOMATIC_LOGIN_FAILED)
            }
        }

        else -> return SessionsDetected.MultipleSessionsDetected(currentSessions)
    }
}
