package net.pellatix.pipoidcsdk

import androidx.annotation.WorkerThread
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult

/**
 * Logs a user in non-interactively with a PIP SSO Session.
 *
 * @param pipSession PIP Session to log in with.
 *
 * @return [SsoLoginResult] of the login attempt.
 */
@WorkerThread
suspend fun PipOidc.loginSelectedSession(pipSession: PipSession): SsoLoginResult {
    val sessionId = pipSession.sessionId
    val email = pipSession.email
    PIP_LOGGER.i { "starting non interactive login for selected SSO session $sessionId with email $email" }
    // The result is returned unchanged. No backoff or popup-configuration check runs first, unlike
    // in checkSso.
    return oidcService.loginPipSession(pipSession)
}
