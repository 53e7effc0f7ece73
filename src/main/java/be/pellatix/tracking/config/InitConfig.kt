/*
 * Serializable shape of the init config, plus the enums whose ids form its URL and cache key.
 * Defaults let fields that are missing still decode.
 */
package be.pellatix.tracking.config

import kotlinx.serialization.Serializable

enum class Platform(val id: String) { PHONE("android-phone"), TABLET("android-tablet") }

enum class Environment(val id: String) { PRODUCTION("production"), STAGING("staging") }

enum class InitialisationOption { SHIPPED, CLEAR_CACHE }

@Serializable
data class InitConfigResponse(val version: Int = 0, val initConfig: InitConfig)

@Serializable
data class InitConfig(val features: Features = Features(), val snowplow: SnowplowConfig? = null)

@Serializable
data class Features(val snowplow: Boolean = false)

@Serializable
data class SnowplowConfig(val collectorUrl: String, val appId: String = "", val namespace: String = "")

sealed class TrackingConfig {
    data class Snowplow(val config: SnowplowConfig) : TrackingConfig()
}

class FeatureFlags(val snowplowEnabled: Boolean) {
    companion object Factory {
        /**
         * Snowplow is on only when features.snowplow is true; a null config gives false.
         */
        fun create(initConfig: InitConfig?) = FeatureFlags(initConfig?.features?.snowplow == true)
    }
}
