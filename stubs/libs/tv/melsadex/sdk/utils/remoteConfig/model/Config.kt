// Stand-in for the Melsadex SDK's remote config model (vendor SDK, not served here): the app and SDK
// kill-switch sections, with the member names its callers use.
package tv.melsadex.sdk.utils.remoteConfig.model

class Config(private val app: InternalFeature? = null, private val sdk: InternalFeature? = null) {
    fun b(): InternalFeature? = app
    fun d(): InternalFeature? = sdk
}

/** Disabled apps (b), OS rules (c) and SDK versions (d). */
class InternalFeature(private val apps: Listed? = null, private val os: OsRule? = null, private val sdks: Listed? = null) {
    fun b(): Listed? = apps
    fun c(): OsRule? = os
    fun d(): Listed? = sdks
}

class Listed(private val values: List<String>) {
    fun a(): List<String> = values
}

/** SDK versions disabled per OS release. */
class OsRule(private val disabled: Map<String, List<String>>) {
    fun c(osRelease: String, sdkVersion: String): Boolean = disabled[osRelease]?.contains(sdkVersion) == true
}
