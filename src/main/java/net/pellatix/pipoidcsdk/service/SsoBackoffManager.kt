package net.pellatix.pipoidcsdk.service

import android.content.Context

/**
 * After the user turned down the SSO popup, it is not offered again for a day.
 */
internal class SsoBackoffManager(context: Context) {
    private val prefs = context.getSharedPreferences("pipoidc_sso_backoff", Context.MODE_PRIVATE)

    fun setSsoBackoff() = prefs.edit().putLong(KEY, System.currentTimeMillis() + BACKOFF_MS).apply()

    fun isSsoAllowed(): Boolean = System.currentTimeMillis() >= prefs.getLong(KEY, 0)

    private companion object {
        const val KEY = "ssoBackoffUntil"
        const val BACKOFF_MS = 24 * 60 * 60 * 1000L
    }
}
