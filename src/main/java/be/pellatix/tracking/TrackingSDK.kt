/*
 * Turns one event map into a Snowplow payload for each Snowplow config and posts each one on an IO
 * coroutine. track checks consent first and builds each JSON body on the caller's thread. It then
 * launches send, which reports each collector's outcome to the response listener. Consent is read
 * once per track call, so every collector gets the same device-id choice for a given event. The
 * supervisor job keeps one failed send from cancelling the others in the scope.
 */
package be.pellatix.tracking

import android.content.Context
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.TrackingConfig
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Sends events to the Snowplow collectors of its configs, only while consent allows tracking.
 */
class TrackingSDK internal constructor(
    private val context: Context,
    internal val configs: List<TrackingConfig>,
    private val advertisingIdProvider: AdvertisingIdProvider?,
    private val responseListener: ResponseListener?,
    private val appSetIdProvider: AppSetIdProvider,
    private val consentManager: ConsentManager,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    /**
     * When tracking isn't allowed, nothing is built or sent and EventNotAllowed is reported once,
     * not once per collector.
     */
    fun track(event: Map<String, Any?>) {
        if (!consentManager.isTrackingAllowed()) {
            responseListener?.onResponse(TrackingResponse.Info.EventNotAllowed)
            return
        }
        // Read once, before the loop, so all collectors get the same choice for this event.
        val withIds = consentManager.areDeviceIdsAllowed()
        // Configs of any other TrackingConfig kind are skipped here.
        configs.filterIsInstance<TrackingConfig.Snowplow>().forEach { snowplow ->
            val body = buildJsonObject {
                // The Snowplow payload envelope; its data array holds this one event.
                put("schema", PAYLOAD_SCHEMA)
                put("data", buildJsonArray {
                    add(buildJsonObject {
                        // In the Snowplow tracker protocol, e=ue marks a self-describing event and
                        // p=mob the mobile platform.
                        put("e", "ue")
                        put("p", "mob")
                        put("aid", snowplow.config.appId)
                        put("tna", snowplow.config.namespace)
                        // Device time in epoch milliseconds, sent as a string.
                        put("dtm", System.currentTimeMillis().toString())
                        if (withIds) {
                            // Ids are added only when device ids are allowed and a provider
                            // returns one; a null id leaves its key out.
                            advertisingIdProvider?.advertisingId()?.let { put("adid", it) }
                            appSetIdProvider.appSetId?.let { put("appsetid", it) }
                        }
                        put("ue_pr", buildJsonObject {
                            // Each value goes through toJson, so mapOf("n" to 3, "x" to listOf(1))
                            // gives "n":3 and "x":"[1]".
                            event.forEach { (key, value) -> put(key, value.toJson()) }
                        })
                    })
                })
            }.toString()
            // trimEnd avoids a double slash: a collectorUrl of "host/" gives
            // "host/com.snowplowanalytics.snowplow/tp2".
            val url = snowplow.config.collectorUrl.trimEnd('/') + COLLECTOR_PATH
            // Each collector gets its own coroutine, so track returns before any request is made.
            scope.launch { send(url, body) }
        }
    }

    /**
     * Runs on the IO scope. Any 2xx code counts as sent. Other codes report "HTTP <code>", and a
     * thrown exception reports its message, which may be null.
     */
    private fun send(url: String, body: String) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            // The finally block disconnects whether writing the body or reading the code throws.
            val code = try {
                // Kotlin's toByteArray() with no argument encodes as UTF-8.
                connection.outputStream.use { it.write(body.toByteArray()) }
                // Reading responseCode completes the request and waits for the answer.
                connection.responseCode
            } finally {
                connection.disconnect()
            }
            responseListener?.onResponse(
                if (code in 200..299) TrackingResponse.Info.EventSent(url)
                else TrackingResponse.Error.EventNotSent(url, "HTTP $code")
            )
        } catch (e: Exception) {
            responseListener?.onResponse(TrackingResponse.Error.EventNotSent(url, e.message))
        }
    }

    /**
     * Numbers and booleans stay JSON numbers and booleans, and null becomes JSON null; anything
     * else is sent as its toString().
     */
    private fun Any?.toJson(): JsonPrimitive = when (this) {
        null -> JsonPrimitive(null as String?)
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        else -> JsonPrimitive(toString())
    }

    /**
     * create uses the default IO scope; another scope can only be passed through the internal
     * constructor.
     */
    companion object Factory {
        private const val PAYLOAD_SCHEMA = "iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4"
        private const val COLLECTOR_PATH = "/com.snowplowanalytics.snowplow/tp2"

        fun create(
            context: Context,
            configs: List<TrackingConfig>,
            advertisingIdProvider: AdvertisingIdProvider?,
            responseListener: ResponseListener?,
            appSetIdProvider: AppSetIdProvider,
            consentManager: ConsentManager,
        ): TrackingSDK = TrackingSDK(context, configs, advertisingIdProvider, responseListener, appSetIdProvider, consentManager)
    }
}
