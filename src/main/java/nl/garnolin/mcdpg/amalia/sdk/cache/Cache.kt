/*
 * Wraps one shared SharedPreferences file in a lazy singleton, storing primitives directly and
 * objects as Gson JSON under the key plus a _json suffix. init must run first: until then setters
 * do nothing and getters return fixed fallbacks instead of defValue.
 */
package nl.garnolin.mcdpg.amalia.sdk.cache

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import nl.garnolin.mcdpg.amalia.sdk.ext.log

@Keep
class Cache private constructor() {

    /**
     * Null until init; every accessor null-checks it.
     */
    var prefs: SharedPreferences? = null

    val gson: Gson by lazy {
        GsonBuilder().create()
    }

    companion object {

        @Volatile
        private var INSTANCE: Cache? = null

        fun getInstance(): Cache {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Cache().also { INSTANCE = it }
            }
        }
    }

    fun init(context: Context) {
        prefs = context.getSharedPreferences("AmaliaPrefs", Context.MODE_PRIVATE)
    }

    /**
     * SETTERS
     */
    fun setBoolean(key: String, value: Boolean) {
        // apply writes to disk asynchronously, so callers get no success result.
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    fun setFloat(key: String, value: Float) {
        prefs?.edit()?.putFloat(key, value)?.apply()
    }

    fun setInt(key: String, value: Int) {
        prefs?.edit()?.putInt(key, value)?.apply()
    }

    fun setLong(key: String, value: Long) {
        prefs?.edit()?.putLong(key, value)?.apply()
    }

    fun setString(key: String, value: String) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    fun setObject(key: String, o: Any?) {
        val json = gson.toJson(o)
        // getObject reads this same suffixed key, so a key like user is stored as user_json.
        setString("${key}_json", json)
    }

    /**
     * GETTERS
     */
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        // Before init this returns false even if defValue is true.
        return prefs?.getBoolean(key, defValue) ?: false
    }

    fun getFloat(key: String, defValue: Float): Float {
        return prefs?.getFloat(key, defValue) ?: -1f
    }

    fun getInt(key: String, defValue: Int): Int {
        return prefs?.getInt(key, defValue) ?: -1
    }

    fun getLong(key: String, defValue: Long): Long {
        return prefs?.getLong(key, defValue) ?: -1L
    }

    fun getString(key: String, defValue: String = ""): String? {
        return prefs?.getString(key, defValue)
    }

    inline fun <reified T> getObject(key: String): T? {
        try {
            val json = getString("${key}_json", "")
            // Gson writes a null object as the text null, so that text, an empty string and a
            // missing entry all return null.
            if (!json.isNullOrEmpty() && json != "null") {
                return gson.fromJson(json, T::class.java) as T
            } else {
                return null
            }
        } catch (e: Exception) {
            this.log("Exception: $e")
            // Blanking the stored JSON makes later reads return null instead of failing again.
            setString("${key}_json", "")
            return null
        }
    }
}
