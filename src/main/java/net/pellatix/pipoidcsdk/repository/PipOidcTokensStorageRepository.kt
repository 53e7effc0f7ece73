/*
 * Stores one client's tokens and user in SharedPreferences named after the client id, so different
 * clients never share entries. Every getter reads the preferences afresh.
 */
package net.pellatix.pipoidcsdk.repository

import android.content.Context
import net.pellatix.pipoidcsdk.model.Userinfo

/**
 * The tokens of one client id, kept in private preferences.
 */
class PipOidcTokensStorageRepository(context: Context, clientId: String) {
    private val prefs = context.getSharedPreferences("pipoidc_tokens_$clientId", Context.MODE_PRIVATE)

    val accessToken: String? get() = prefs.getString("accessToken", null)
    val refreshToken: String? get() = prefs.getString("refreshToken", null)
    val userinfoToken: String? get() = prefs.getString("userinfoToken", null)
    /**
     * 0 when nothing was saved, so a missing expiry counts as long past.
     */
    val expiresAt: Long get() = prefs.getLong("expiresAt", 0)
    /**
     * Null unless an email was saved; sub may still be null.
     */
    val userinfo: Userinfo? get() = prefs.getString("email", null)?.let { Userinfo(it, prefs.getString("sub", null)) }

    /**
     * apply writes to disk later but updates the in-memory values at once, so the getters see the
     * new tokens immediately. A null refresh token, ID token or sub removes that key.
     */
    fun save(accessToken: String, refreshToken: String?, userinfoToken: String?, expiresAt: Long, userinfo: Userinfo) {
        prefs.edit()
            .putString("accessToken", accessToken)
            .putString("refreshToken", refreshToken)
            .putString("userinfoToken", userinfoToken)
            .putLong("expiresAt", expiresAt)
            .putString("email", userinfo.email)
            .putString("sub", userinfo.sub)
            .apply()
    }

    fun clear() = prefs.edit().clear().apply()
}
