/*
 * Unit tests for FeatureGate, which is built from three version or id strings and an optional
 * remote Config and reports app and SDK status as a FeatureStatus. gate() fixes the strings and
 * uses one InternalFeature for both the app and the SDK part of the Config.
 */
package circuitbreaker

import featurestatus.FeatureStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import tv.melsadex.sdk.utils.remoteConfig.model.Config
import tv.melsadex.sdk.utils.remoteConfig.model.InternalFeature
import tv.melsadex.sdk.utils.remoteConfig.model.Listed

class FeatureGateTest {
    private fun gate(feature: InternalFeature) = FeatureGate("8.40.3", "news.app", "1.0.3", Config(app = feature, sdk = feature))

    @Test
    fun firstMatchingRuleNamesTheReason() {
        // Both app entries and the SDK entry are listed, and the expected reason is sdk-disabled,
        // the one the test takes as the first rule to match.
        val gate = gate(InternalFeature(apps = Listed(listOf("news.app", "news.app@1.0.3")), sdks = Listed(listOf("1.0.3"))))
        assertEquals(FeatureStatus(true, "sdk-disabled"), gate.getSdkStatus())

        // An entry made of the app id, a colon and 8.40.3 matches the first string given to
        // FeatureGate, giving app-version-disabled.
        val appOnly = gate(InternalFeature(apps = Listed(listOf("news.app:8.40.3"))))
        assertEquals(FeatureStatus(true, "app-version-disabled"), appOnly.getAppStatus())
    }

    @Test
    fun noConfigLeavesEverythingOn() {
        // With a null Config nothing is disabled, and the expected status is FeatureStatus(false)
        // with its default reason.
        assertEquals(FeatureStatus(false), FeatureGate("1", "news.app", "1.0.3", null).getAppStatus())
    }
}
