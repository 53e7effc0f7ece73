/*
 * Tracks which apps share each sign-in session, stored through SsoSessionRepository and keyed by a
 * session id that JwtTokenParser reads from the access token. Adding a session loads the existing
 * record or starts a new one, appends this app's ssoAppName and saves the record back. Removal
 * deletes the whole record for the session, not just this app's entry.
 */
package net.pellatix.pipoidcsdk.service

import android.util.Log
import net.pellatix.pipoidcsdk.client.ooas.GetAccountInfoResult
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.model.Userinfo
import net.pellatix.pipoidcsdk.repository.SsoSessionRepository

internal open class SsoSessionService(private val ssoSessionRepository: SsoSessionRepository, private val ssoAppName: String) {

    fun addSession(sessionId: String, getAccountInfoResult: GetAccountInfoResult.Success) {
        addSession(PipSession(sessionId, getAccountInfoResult.userinfo.email))
    }

    /**
     * A null token or an empty store gives null; otherwise the full list is loaded and searched
     * for the session id parsed from the token.
     */
    fun getCurrentSession(accessToken: String?): SsoSession? {
        accessToken?.let {
            val sessionMap = getSessionMap()
            Log.d("PIPOIDC_MODULE", "Shared sessions ${sessionMap.keys}")
            if (sessionMap.isNotEmpty()) {
                return sessionMap[JwtTokenParser().getSessionIdFromToken(accessToken)]
            }
        }
        return null
    }


    fun getSessionMap(): Map<String, SsoSession> {
        // If two records share a session id, associateBy keeps the last one.
        return ssoSessionRepository.list().associateBy { it.pipSession.sessionId }
    }

    fun getSsoSessionForToken(accessToken: String): SsoSession? {
        val sessionId = JwtTokenParser().getSessionIdFromToken(accessToken)
        return ssoSessionRepository.getBySessionId(sessionId)
    }

    fun listPipSessions(): Set<PipSession> {
        // Sessions that compare equal are merged by toSet, so the result has no duplicates.
        return ssoSessionRepository.list().map { it.pipSession }.toSet()
    }

    fun removeSession(pipSession: PipSession) {
        ssoSessionRepository.getBySessionId(pipSession.sessionId)?.let { ssoSessionRepository.delete(it) }
    }

    fun removeSsoSessionForToken(accessToken: String) {

        val sessionId = JwtTokenParser().getSessionIdFromToken(accessToken)
        Log.d("PIPOIDC_MODULE", "removing local session $sessionId from account manager")
        ssoSessionRepository.getBySessionId(sessionId)?.let { ssoSessionRepository.delete(it) }
    }

    fun addSession(accessToken: String, userinfo: Userinfo) {
        val sessionId = JwtTokenParser().getSessionIdFromToken(accessToken)
        addSession(PipSession(sessionId, userinfo.email))
    }
    /**
     * The record is saved even when it already existed, so the newly appended app name is written
     * back.
     */
    private fun addSession(pipSession: PipSession) {
        var ssoSession = ssoSessionRepository.getBySessionId(pipSession.sessionId)
        if (ssoSession == null) {
            ssoSession = SsoSession(pipSession, mutableListOf())
        }
        ssoSession.add(ssoAppName)
        ssoSessionRepository.save(ssoSession)
    }
}
