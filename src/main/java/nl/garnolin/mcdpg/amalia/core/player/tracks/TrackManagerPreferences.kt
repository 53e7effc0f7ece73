package nl.garnolin.mcdpg.amalia.core.player.tracks

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreFeature
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.util.LocaleStringUtil

/**
 * Reads/writes user player preferences to the Cache
 *
 * @property preferredSubtitleLocale current preference for subtitle locale
 * @property preferredVideoBitrate current preference for video bitrate
 */
public class TrackManagerPreferences(
    private val cache: Cache = Cache.getInstance(),
    settings: AmaliaCoreSettings = (
        (AmaliaSdkRegistry.getInstance().moduleRegistry.get(AmaliaCoreModule::class)
            ?: error("No module registered for ${AmaliaCoreModule::class}")) as AmaliaCoreModule
        ).settings,
    private val sdkSettings: AmaliaSdkSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    /**
     * Current preference for subtitle locale, default to the SDK language
     */
    public val preferredSubtitleLocale: String
        get() {
            val language = sdkSettings.language
            // The cache can return null even when given a default, so fall back to the SDK
            // language again. It is read on every call, so a changed SDK language applies while no
            // preference is stored.
            return cache.getString(KEY_PREFERRED_SUBTITLE_LOCALE, language) ?: language
        }

    /**
     * Current preference for video bitrate, default to auto
     */
    public val preferredVideoBitrate: String
        get() = cache.getString(KEY_PREFERRED_VIDEO_BITRATE, VIDEO_BITRATE_AUTO) ?: VIDEO_BITRATE_AUTO

    /**
     * Whether the HLS subtitles feature is enabled
     */
    public val isHlsSubtitlesEnabled: Boolean = settings.features.contains(AmaliaCoreFeature.HlsSubtitles)

    /**
     * Whether the video quality switch feature is enabled
     */
    public val isVideoQualitySwitchEnabled: Boolean = settings.features.contains(AmaliaCoreFeature.VideoQualitySwitch)

    /**
     * Persist the current subtitle preference
     */
    public fun setPreferredSubtitleLocale(value: String) {
        // Only the result of extractLanguageFromLocaleString is stored, so later reads can differ
        // from the value passed in here.
        val locale = LocaleStringUtil.extractLanguageFromLocaleString(value)
        cache.setString(KEY_PREFERRED_SUBTITLE_LOCALE, locale)
    }

    /**
     * Persist the current video bitrate preference
     */
    public fun setPreferredVideoBitrate(value: String) {
        // Stored as given. Storing VIDEO_BITRATE_AUTO gives the same result as having no stored
        // preference.
        cache.setString(KEY_PREFERRED_VIDEO_BITRATE, value)
    }

    public companion object {
        /**
         * Special value used for representing that no track is selected
         */
        public const val TRACK_OFF: String = "off"

        /**
         * The value used for video bitrate setting to enable automatic quality switching
         */
        public const val VIDEO_BITRATE_AUTO: String = "auto"

        /**
         * Cache keys for persisted preferences. Renaming either one orphans values saved under the
         * old key, and readers fall back to their defaults.
         */
        private const val KEY_PREFERRED_SUBTITLE_LOCALE = "amalia_preferred_subtitle_track_locale"
        private const val KEY_PREFERRED_VIDEO_BITRATE = "amalia_preferred_video_bitrate"
    }
}
