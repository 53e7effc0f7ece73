package bo

import com.facebook.react.bridge.WritableMap
import zn.toWritableMap

/** Remote feature values, as the config back end last sent them. */
object RemoteConfig {
    private var values: Map<String, String> = emptyMap()

    fun setValues(newValues: Map<String, String>) {
        values = newValues
    }

    fun getString(key: String): String = values[key].orEmpty()

    /** The first of [keys] that has a value, else [default]. */
    fun getString(keys: Array<String>, default: String): String = keys.firstNotNullOfOrNull { values[it] } ?: default

    fun isValueEqual(key: String, value: String): Boolean = values[key] == value

    fun getAllValues(): WritableMap = values.toWritableMap()
}
