// Stand-in for the Melsadex SDK's remote config model (vendor SDK, not served here): the app and SDK
// kill-switch sections that its callers read.
package tv.melsadex.sdk.utils.remoteConfig.model

class Config(val app: InternalFeature? = null, val sdk: InternalFeature? = null)

/** Disabled apps, OS rules and SDK versions. */
class InternalFeature(val apps: Listed? = null, val os: OsRule? = null, val sdks: Listed? = null)

class Listed(val values: List<String>)

/** SDK versions disabled per OS release. */
class OsRule(private val disabled: Map<String, List<String>>) {
    fun isDisabled(osRelease: String, sdkVersion: String): Boolean = disabled[osRelease]?.contains(sdkVersion) == true
}
