/*
 * Outcomes of an SSO check: no usable session with a reason, exactly one session already logged
 * into, or several sessions for the user to choose from.
 */
package net.pellatix.pipoidcsdk.client

import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult

sealed class CheckSsoResult

enum class NoSessionReason {
    ALREADY_LOGGED_IN, SSO_BACKOFF_ACTIVE, SSO_POPUP_CONFIG_MISSING, NO_SESSION_FOUND, AUTOMATIC_LOGIN_FAILED
}

data class NoSessionsDetected(val reason: NoSessionReason) : CheckSsoResult()

sealed class SessionsDetected : CheckSsoResult() {
    /**
     * Holds the session together with the tokens its automatic login produced.
     */
    data class OneSessionDetected(val session: PipSession, val loginResult: SsoLoginResult.Success) : SessionsDetected()
    data class MultipleSessionsDetected(val detectedSessions: List<PipSession>) : SessionsDetected()
}
