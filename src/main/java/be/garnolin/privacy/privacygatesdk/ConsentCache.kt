package be.garnolin.privacy.privacygatesdk

import android.content.Context
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The consent of this installation, fetched from the consent service (GET consents/{consentId})
 * and cached until it expires.
 */
class ConsentCache(
    context: Context,
    private val consentServiceUrl: String,
    private val metricsService: MetricsService,
    private val http: OkHttpClient = OkHttpClient(),
) {
    /** [tcString]: the IAB TCF consent string of this consent, when the service gives one. */
    data class CacheInfo(val hasValidConsent: Boolean, val purposes: Set<String>, val tcString: String? = null)

    private val prefs = context.getSharedPreferences("privacy_gate_consent", Context.MODE_PRIVATE)

    /** The consent id last asked of the service, so minimal consent is kept under that id. */
    @Volatile
    private var lastConsentId: String? = null

    /** The cached consent while it is valid, else what the service says. */
    suspend fun getConsent(consentId: String, accessToken: String?): CacheInfo =
        cached(consentId) ?: refreshConsent(consentId, accessToken)

    suspend fun refreshConsent(consentId: String, accessToken: String?): CacheInfo = withContext(Dispatchers.IO) {
        lastConsentId = consentId
        try {
            val request = Request.Builder().url(consentServiceUrl.trimEnd('/') + "/consents/" + consentId)
                .apply { accessToken?.let { header("Authorization", "Bearer $it") } }.build()
            val body = http.newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null }
            if (body == null) CacheInfo(false, emptySet()) else {
                val json = JSONObject(body)
                store(consentId, json.optBoolean("valid"), json.optJSONArray("purposes")?.let { a -> (0 until a.length()).map(a::getString).toSet() }.orEmpty(), json.optLong("expiresAt"),
                    json.optString("tcString").ifEmpty { null })
            }
        } catch (e: Exception) {
            metricsService.countError(ErrorMessage.FAILED_TO_FETCH_CONSENT, e)
            CacheInfo(false, emptySet())
        }
    }

    /** Only the strictly necessary purposes, kept for a day so the gate is not forced again at once. */
    fun cacheMinimalConsent() {
        store(lastConsentId ?: prefs.getString("consentId", "") ?: "", true, setOf(MINIMAL_PURPOSE), System.currentTimeMillis() + DAY)
    }

    private fun cached(consentId: String): CacheInfo? {
        if (prefs.getString("consentId", null) != consentId || prefs.getLong("expiresAt", 0) < System.currentTimeMillis()) return null
        return CacheInfo(prefs.getBoolean("valid", false), prefs.getStringSet("purposes", emptySet()).orEmpty(), prefs.getString("tcString", null))
            .takeIf { it.hasValidConsent }
    }

    private fun store(consentId: String, valid: Boolean, purposes: Set<String>, expiresAt: Long, tcString: String? = null): CacheInfo {
        prefs.edit().putString("consentId", consentId).putBoolean("valid", valid).putStringSet("purposes", purposes)
            .putLong("expiresAt", expiresAt).putString("tcString", tcString).apply()
        return CacheInfo(valid, purposes, tcString)
    }

    private companion object {
        const val MINIMAL_PURPOSE = "strictly_necessary"
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
