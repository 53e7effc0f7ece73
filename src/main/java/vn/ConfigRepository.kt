package vn

import android.content.Context
import be.pellatix.android.news.mobilehln.R
import bo.RemoteConfig
import com.facebook.react.bridge.WritableMap
import com.pritefen.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import zn.toWritableMap
import java.net.URL

/** Loads the app configuration from the config back end (base URL: setting "config_base_url", else R.string.config_base_url). */
object ConfigRepository {

    fun baseUrl(): String {
        val app = MainApplication.getInstance()
        return app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("config_base_url", null)
            ?: app.getString(R.string.config_base_url)
    }

    /** The configuration, or null when the back end can't be reached or its answer can't be read. */
    suspend fun fetch(): WritableMap? = withContext(Dispatchers.IO) {
        runCatching {
            val json = JSONObject(URL(baseUrl() + "config").readText())
            json.optJSONObject("remoteConfig")?.let { rc -> RemoteConfig.setValues(rc.keys().asSequence().associateWith { rc.getString(it) }) }
            toMap(json).toWritableMap()
        }.onFailure { it.printStackTrace() }.getOrNull()
    }

    private fun toMap(json: JSONObject): Map<String, Any?> = json.keys().asSequence().associateWith { toValue(json.get(it)) }

    private fun toValue(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { toValue(value.get(it)) }
        else -> value
    }
}
