/*
 * Builds one IMA ads loader per call. It takes the caller's listeners, the SDK's language, and the
 * ad settings the provider holds at that moment. A loader built before the provider has loaded its
 * settings uses the defaults: 8000 ms for both timeouts and 4 redirects.
 */
package nl.garnolin.mcdpg.amalia.video.player.core

import android.content.Context
import androidx.media3.exoplayer.ima.ImaAdsLoader
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsProvider

/** Builds the IMA ads loader of one player, with the SDK's language and the brand's ad settings. */
class VideoPlayerAdsLoaderFactory(
    private val context: Context,
    private val imaSdkFactory: ImaSdkFactory,
    private val settings: AmaliaSdkSettings,
    private val adSettingsProvider: AdSettingsProvider,
) {
    fun create(adEventListener: AdEvent.AdEventListener, adErrorListener: AdErrorEvent.AdErrorListener): ImaAdsLoader {
        // The settings are read once, so a loader already built keeps them even after the
        // provider's settings change.
        val adSettings = adSettingsProvider.settings
        val imaSdkSettings = imaSdkFactory.createImaSdkSettings().apply {
            language = settings.language
            // The redirect limit goes into IMA's SDK settings, while the two timeouts go on the
            // loader's builder below.
            maxRedirects = adSettings.maxRedirects
        }
        return ImaAdsLoader.Builder(context)
            .setAdEventListener(adEventListener)
            .setAdErrorListener(adErrorListener)
            .setImaSdkSettings(imaSdkSettings)
            .setVastLoadTimeoutMs(adSettings.vastLoadTimeoutMs)
            .setMediaLoadTimeoutMs(adSettings.mediaLoadTimeoutMs)
            .build()
    }
}
