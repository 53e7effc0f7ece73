package com.pritefen.dynamicconfig

import bo.RemoteConfig

/** The app's dynamic configuration: the remote config values that the config back end last sent. */
object DynamicConfigUtils {
    /** The value of the first of [keys] that has one, else [default]. */
    fun getString(keys: Array<String>, default: String): String = RemoteConfig.getString(keys, default)

    fun getConfigValue(keys: Array<String>, default: String): String = getString(keys, default)
}
