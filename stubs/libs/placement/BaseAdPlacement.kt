// Stand-in for the Melsadex SDK's placement base (vendor SDK, not served): hands out the ad loader
// unless the remote config's kill switch (circuitbreaker.FeatureGate) turns the SDK or the app off.
package placement

import android.content.Context
import circuitbreaker.FeatureGate
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.Melsadex
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.loader.AdLoader
import tv.melsadex.sdk.utils.sumologger.SumoLogger

abstract class BaseAdPlacement(
    protected val context: Context,
    protected val settings: AdPlacementSettings,
    protected val bridges: Bridges,
    protected val sumoLogger: SumoLogger?,
) {
    protected suspend fun adLoader(): AdLoader {
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        val gate = FeatureGate(appVersion, context.packageName, Melsadex.SDK_VERSION, Melsadex.remoteConfig)
        listOf(gate.getSdkStatus(), gate.getAppStatus()).firstOrNull { it.disabled }?.let { throw IllegalStateException(it.reason) }
        return AdLoader()
    }
}
