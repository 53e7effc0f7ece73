/*
 * Builds four managers for one back end from its config: a consent holder, an id store, a segment
 * fetcher and an event sink that drops events. The segment fetcher reads the other two on every
 * call. It checks the consent holder before any request and puts the stored id into each request
 * body. The id is made once when Ids is built and kept in shared preferences, so a device sends
 * the same id across launches. Both consent fields are volatile and read fresh on each segments
 * call, so consent set after init takes effect on the next call.
 */
package be.pellatix.advertising.cxense

import android.content.Context
import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.EventsManager
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.UserProfileHttp
import be.pellatix.advertising.userprofile.base.UserProfileInitializer
import be.pellatix.advertising.userprofile.base.UserSegmentsManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import be.pellatix.advertising.SdkEndpoints
import be.pellatix.android.news.mobilehln.R
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * Cxense DMP back end: segments of the user's Cxense id per site-group type, when consent allows.
 * The API base URL is cxense_api_base_url (see [SdkEndpoints]).
 */
class CxenseUserProfileInitializer : UserProfileInitializer<UserProfileConfig.Cxense> {

    /**
     * Consent and Ids are made first because Segments holds both. The same instances go into the
     * result, so whatever the host sets through them is what segments() sees.
     */
    override fun init(applicationContext: Context, config: UserProfileConfig.Cxense): InitializationResult {
        val consent = Consent()
        val ids = Ids(applicationContext)
        val segments = Segments(config, SdkEndpoints.baseUrl(applicationContext, R.string.cxense_api_base_url), consent, ids)
        return InitializationResult(consent, segments, NoEvents, ids)
    }

    private class Consent : ConsentManager {
        @Volatile private var consent: UserProfileConsent? = null
        @Volatile private var provider: ConsentProvider? = null

        /**
         * A set provider decides alone whenever it gives an answer. Otherwise isSegmentsAllowed of
         * the last hand-set consent decides. With neither set, segments are not allowed.
         */
        fun segmentsAllowed() = provider?.hasCustomPermission("cxense") ?: consent?.isSegmentsAllowed ?: false

        override fun setProvider(consentProvider: ConsentProvider) { provider = consentProvider }
        override fun setConsent(consent: UserProfileConsent) { this.consent = consent }
        override fun addListener(listener: ConsentChangeListener) {}
    }

    private class Ids(context: Context) : IdManager {
        private val preferences = context.getSharedPreferences("be.pellatix.advertising.cxense", Context.MODE_PRIVATE)
        /**
         * On first use a random UUID is made and written back with apply, which stores it
         * asynchronously. The value is fixed for the life of this object.
         */
        val cxenseId: String = preferences.getString("cx_id", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("cx_id", it).apply() }
        @Volatile private var external: Map<String, String> = emptyMap()

        /**
         * The own id is added last, so an external entry under the key cxense is overwritten:
         * external {cxense=a, x=b} gives {cxense=<stored id>, x=b}.
         */
        override fun getUserIds(): Map<String, String> = external + ("cxense" to cxenseId)
        override fun setExternalUserIds(idMap: Map<String, String>, applicationContext: Context) { external = idMap }
    }

    private class Segments(
        private val config: UserProfileConfig.Cxense,
        private val apiUrl: String,
        private val consent: Consent,
        private val ids: Ids,
    ) : UserSegmentsManager {
        override fun segments(): Map<String, Set<String>> {
            // Without consent no request is made at all and the result is an empty map.
            if (!consent.segmentsAllowed()) return emptyMap()
            // One POST is made per segment type in siteGroupIds, one after another on the calling
            // thread, since UserProfileHttp blocks. A type whose call fails or finds no segments
            // is dropped by filterValues. For example, config {a=[1], b=[2]} where b fails gives
            // only key a.
            return config.siteGroupIds.mapValues { (_, siteGroupIds) ->
                try {
                    val body = buildJsonObject {
                        putJsonArray("identities") { add(buildJsonObject { put("type", "cx"); put("id", ids.cxenseId) }) }
                        putJsonArray("siteGroupIds") { siteGroupIds.forEach { add(it) } }
                    }.toString()
                    // trimEnd removes trailing slashes of the base URL so the path joins with a
                    // single slash. Username and key share one header value.
                    val answer = UserProfileHttp.request(
                        "${apiUrl.trimEnd('/')}/profile/user/segment",
                        mapOf("X-cXense-Authentication" to "username=${config.username} apikey=${config.apiKey}"),
                        body,
                    )
                    // Keeps the id of each array element that is an object with an id primitive
                    // and skips other elements. A missing segments field gives an empty set, and
                    // duplicate ids collapse into one.
                    Json.parseToJsonElement(answer).jsonObject["segments"]?.jsonArray.orEmpty()
                        .mapNotNull { (it as? JsonObject)?.get("id")?.jsonPrimitive?.content }.toSet()
                } catch (e: Exception) {
                    // A non-2xx status, a timeout or a segments field that is not an array is
                    // logged and becomes an empty set for this type only, so the other types still
                    // run.
                    Logger.e("Cxense segments failed", e)
                    emptySet()
                }
            }.filterValues { it.isNotEmpty() }
        }

        /**
         * Segments are requested anew on each call, so there is nothing held to clear.
         */
        override fun resetCache() {}
    }

    private object NoEvents : EventsManager {
        /**
         * Events are accepted and dropped.
         */
        override fun sendEvent(name: String, properties: Map<String, String>) {}
    }
}
