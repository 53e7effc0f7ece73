package be.pellatix.advertising.banner.model

/**
 * An ad slot's config as the config service sends it.
 */
sealed class ConfigServiceAdConfig {
    class Disabled : ConfigServiceAdConfig()
}
