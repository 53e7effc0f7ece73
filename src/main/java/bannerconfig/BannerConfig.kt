package bannerconfig

/**
 * The banner configuration of an ad slot.
 */
sealed class BannerConfig {
    class Disabled : BannerConfig()
}
