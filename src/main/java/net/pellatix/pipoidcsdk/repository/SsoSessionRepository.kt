/*
 * Keeps SSO sessions as one JSON array string, under a fixed key, in preferences named after the
 * country code. Every change reads the whole list, edits it and writes it all back. sessionId is
 * the identity used by every lookup, save and delete.
 */
package net.pellatix.pipoidcsdk.repository

import android.content.Context
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.SsoSession
import org.json.JSONArray
import org.json.JSONObject

/**
 * The SSO sessions shared by the apps of one country, stored as a JSON list.
 */
class SsoSessionRepository(context: Context, countryCode: String) {
    private val prefs = context.getSharedPreferences("pipoidc_sso_sessions_$countryCode", Context.MODE_PRIVATE)

    fun list(): List<SsoSession> {
        // A missing value reads as an empty list. An entry that lacks a field makes getJSONObject
        // or getString throw.
        val array = JSONArray(prefs.getString(KEY, "[]"))
        return (0 until array.length()).map { i ->
            val item = array.getJSONObject(i)
            val apps = item.getJSONArray("applications")
            SsoSession(
                PipSession(item.getString("sessionId"), item.getString("email")),
                (0 until apps.length()).mapTo(mutableListOf()) { apps.getString(it) }
            )
        }
    }

    fun getBySessionId(sessionId: String): SsoSession? = list().firstOrNull { it.pipSession.sessionId == sessionId }

    /**
     * Drops any entry with the same sessionId and appends the new one last, so saving a session
     * twice leaves a single entry.
     */
    fun save(session: SsoSession) = write(list().filter { it.pipSession.sessionId != session.pipSession.sessionId } + session)

    fun delete(session: SsoSession) = write(list().filter { it.pipSession.sessionId != session.pipSession.sessionId })

    /**
     * Applications are written as a JSON array of strings, in list order.
     */
    private fun write(sessions: List<SsoSession>) {
        val array = JSONArray()
        sessions.forEach {
            array.put(
                JSONObject().put("sessionId", it.pipSession.sessionId).put("email", it.pipSession.email)
                    .put("applications", JSONArray(it.applications))
            )
        }
        prefs.edit().putString(KEY, array.toString()).apply()
    }

    private companion object {
        const val KEY = "sessions"
    }
}
