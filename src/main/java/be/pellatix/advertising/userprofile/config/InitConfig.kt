/*
 * Types of the remote init config JSON and the flags derived from it. Some fields have defaults
 * that fill in missing keys; the others must be present or decoding fails. FeatureFlags enables a
 * back end only when its feature is explicitly true. A null config or one without features
 * therefore gives both flags false.
 */
package be.pellatix.advertising.userprofile.config

import kotlinx.serialization.Serializable

enum class Platform(val id: String) { PHONE("android-phone"), TABLET("android-tablet") }

enum class Environment { PRODUCTION, STAGING }

enum class InitialisationOption { SHIPPED, CLEAR_CACHE }

@Serializable
data class InitConfigResponse(val version: Int = 0, val initConfig: InitConfig)

@Serializable
data class InitConfig(
    val features: Features = Features(),
    val cxense: CxenseConfig? = null,
    val inHouseData: InHouseDataConfig? = null,
)

@Serializable
data class Features(val cxense: Boolean = false, val inHouseData: Boolean = false)

@Serializable
data class CxenseConfig(val username: String, val apiKey: String, val siteGroupIds: List<SiteGroup> = emptyList())

@Serializable
data class SiteGroup(val type: String, val siteGroupIds: List<String>)

@Serializable
data class InHouseDataConfig(val dmoiApiKey: String, val rdmoiRotatingFrequencyInDays: Int)

class FeatureFlags(val cxenseEnabled: Boolean, val inHouseDataEnabled: Boolean) {
    companion object Factory {
        fun create(initConfig: InitConfig?) =
            FeatureFlags(initConfig?.features?.cxense == true, initConfig?.features?.inHouseData == true)
    }
}
