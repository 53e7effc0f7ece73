/*
 * Wires a back end whose only working part is its id manager; consent, events and segments do
 * nothing or return nothing. The id manager keeps two ids. One is random, stored in shared
 * preferences with its creation time and replaced once it is older than the configured number of
 * days. The other, dmoi, comes from the remote service. Until a fetch succeeds, getUserIds gives
 * only rdmoi. Device ids handed in through setExternalUserIds serve only as query parameters of
 * the fetch and are never returned by getUserIds.
 */
package be.pellatix.advertising.inhousedata

import android.content.Context
import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.EventsManager
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.UserProfileHttp
import be.pellatix.advertising.userprofile.base.UserProfileInitializer
import be.pellatix.advertising.userprofile.base.UserSegmentsManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import be.pellatix.advertising.SdkEndpoints
import be.pellatix.android.news.mobilehln.R
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * In-house data back end: a random device id that rotates every rdmoiRotatingFrequencyInDays days
 * ("rdmoi") and the "dmoi" id the in-house service gives for the device's ids. The service base URL
 * is inhousedata_api_base_url (see [SdkEndpoints]).
 */
class InHouseDataUserProfileInitializer(private val clock: () -> Long = System::currentTimeMillis) : UserProfileInitializer<UserProfileConfig.InHouseData> {

    /**
     * The constructor's clock reaches Ids, which uses it both for the age check and for the stored
     * creation time of rdmoi.
     */
    override fun init(applicationContext: Context, config: UserProfileConfig.InHouseData): InitializationResult {
        val url = SdkEndpoints.baseUrl(applicationContext, R.string.inhousedata_api_base_url)
        return InitializationResult(Consent, NoSegments, NoEvents, Ids(applicationContext, config, url, clock))
    }

    private class Ids(
        context: Context,
        private val config: UserProfileConfig.InHouseData,
        private val apiUrl: String,
        private val clock: () -> Long,
    ) : IdManager, RemoteIdManager {
        private val preferences = context.getSharedPreferences("be.pellatix.advertising.inhousedata", Context.MODE_PRIVATE)
        @Volatile private var deviceIds: Map<String, String> = emptyMap()
        @Volatile private var dmoi: String? = null

        /** A new random id once the stored one is older than the rotating frequency. */
        private fun rdmoi(): String {
            val created = preferences.getLong("rdmoi_created", 0L)
            val stored = preferences.getString("rdmoi", null)
            // A missing creation time reads as 0. With a 30-day frequency, the stored id is kept
            // while clock() minus created is under 2,592,000,000 ms and replaced at exactly that
            // age. A frequency of 0 or less gives a new id on every call, as long as the clock
            // does not go backwards.
            if (stored != null && clock() - created < TimeUnit.DAYS.toMillis(config.rdmoiRotatingFrequencyInDays.toLong())) return stored
            return UUID.randomUUID().toString().also {
                // The id and its time are written in one edit, so they stay paired.
                preferences.edit().putString("rdmoi", it).putLong("rdmoi_created", clock()).apply()
            }
        }

        /**
         * Each call may rotate rdmoi as a side effect. dmoi is left out while it is null.
         */
        override fun getUserIds(): Map<String, String> =
            listOfNotNull("rdmoi" to rdmoi(), dmoi?.let { "dmoi" to it }).toMap()

        override fun setExternalUserIds(idMap: Map<String, String>, applicationContext: Context) { deviceIds = idMap }

        /**
         * Any exception, including a non-2xx status or a body that is not a JSON object, is
         * returned as Failure instead of thrown, and dmoi keeps its previous value. An answer
         * without a dmoi field sets dmoi to null and still counts as Success.
         */
        override suspend fun fetch(): RemoteIdManager.Result = try {
            // Sends every device id plus the current rdmoi. Values are URL-encoded but keys are
            // not. An rdmoi key in deviceIds is replaced by the current one. For example, {adid=a
            // b} gives adid=a+b&rdmoi=<id>.
            val query = (deviceIds + ("rdmoi" to rdmoi())).entries.joinToString("&") {
                "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}"
            }
            // The path ends in the lower-cased environment, so PRODUCTION gives /dmoi/production?…
            // The call is a GET, since no body is passed.
            val answer = UserProfileHttp.request(
                "${apiUrl.trimEnd('/')}/dmoi/${config.environment.lowercase()}?$query",
                mapOf("x-api-key" to config.dmoiApiKey),
            )
            dmoi = Json.parseToJsonElement(answer).jsonObject["dmoi"]?.jsonPrimitive?.content
            RemoteIdManager.Result.Success
        } catch (e: Exception) {
            RemoteIdManager.Result.Failure(e)
        }
    }

    private object Consent : ConsentManager {
        /**
         * Consent calls are accepted and ignored; this back end applies no consent of its own.
         */
        override fun setProvider(consentProvider: ConsentProvider) {}
        override fun setConsent(consent: UserProfileConsent) {}
        override fun addListener(listener: ConsentChangeListener) {}
    }

    private object NoSegments : UserSegmentsManager {
        override fun segments(): Map<String, Set<String>> = emptyMap()
        override fun resetCache() {}
    }

    private object NoEvents : EventsManager {
        override fun sendEvent(name: String, properties: Map<String, String>) {}
    }
}
