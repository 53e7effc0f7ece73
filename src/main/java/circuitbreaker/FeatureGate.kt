/*
 * Decides whether the SDK or the host app is switched off by remote config, computing both
 * statuses once at construction from two config sections. Each section is checked against its
 * rules in a fixed order, and the first match returns its reason; a null config or section means
 * not disabled.
 */
package circuitbreaker

import android.os.Build

import featurestatus.FeatureStatus

import tv.melsadex.sdk.utils.remoteConfig.model.Config
import tv.melsadex.sdk.utils.remoteConfig.model.InternalFeature

internal class FeatureGate(
    private val appVersion: String,
    private val appPackage: String,
    private val  sdkVersion: String,
    config: Config?,
) {
    private val sdkStatus = resolveDisabled(config?.d())
    private val appStatus = resolveDisabled(config?.b())

    private fun resolveDisabled(disabled: InternalFeature?): FeatureStatus {
        // A section with none of its three parts set counts as not disabled.
        if (disabled == null || (disabled.b() == null && disabled.d() == null && disabled.c() == null)) {
            return FeatureStatus(false)
        }

        if (disabled.d()?.a()?.contains(sdkVersion) == true) {
            return FeatureStatus(true, "sdk-disabled")
        }
        if (disabled.b()?.a()?.contains(appPackage) == true) {
            return FeatureStatus(true, "app-disabled")
        }
        if (disabled.b()?.a()?.contains("$appPackage@$sdkVersion") == true) {
            return FeatureStatus(true, "sdk-on-app-disabled")
        }
        if (disabled.b()?.a()?.contains("$appPackage:$appVersion") == true) {
            return FeatureStatus(true, "app-version-disabled")
        }
        if (disabled.c()?.c(Build.VERSION.RELEASE, sdkVersion) == true) {
            return FeatureStatus(true, "sdk-on-os-disabled")
        }
        return FeatureStatus(false)
    }

    fun getAppStatus(): FeatureStatus {
        return appStatus
    }

    fun getSdkStatus(): FeatureStatus {
        return sdkStatus
    }

    companion object
}
