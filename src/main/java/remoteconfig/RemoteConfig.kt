package remoteconfig

/** A feature switch of the config back end's remote values (bo.RemoteConfig): on when its value is "enabled". */
open class RemoteConfig {
    fun isEnabled(key: String, default: String): Boolean = bo.RemoteConfig.getString(arrayOf(key), default) == "enabled"
}
