/*
 * Wraps preview content in the providers and theme that video destination UI reads: locale-based
 * strings, device size and info, a fixed feature set, column count and a light or dark preview
 * theme. Content is composed innermost, so it can read each of these.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSizeProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFeature
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.VideoDestinationColumnCountProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.VideoDestinationFeatureProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaPreviewTheme

@Composable
public fun VideoDestinationPreview(
    locale: AmaliaSdkLocale = AmaliaSdkLocale.NL,
    isDarkTheme: Boolean = true,
    content: @Composable () -> Unit,
) {
    // A lambda always returning the same three features, so previews show live sport, favourites
    // and push notification parts.
    val featureProvider = {
        setOf(
            MCDPGVideoDestinationFeature.LIVE_SPORT,
            MCDPGVideoDestinationFeature.FAVOURITES,
            MCDPGVideoDestinationFeature.PUSH_NOTIFICATIONS,
        )
    }
    // Keyed on locale, so the string provider is rebuilt only when the locale changes, not on
    // every recomposition.
    val provider = remember(locale) { AmaliaStringProviderFactory().createFromLocale(locale) }
    CompositionLocalProvider(
        LocalStringProvider provides provider,
    ) {
        AmaliaDeviceSizeProvider {
            AmaliaDeviceInfoProvider {
                VideoDestinationFeatureProvider(featureProvider) {
                    VideoDestinationColumnCountProvider {
                        // The theme wraps content directly, inside every provider above.
                        AmaliaPreviewTheme(isDarkTheme) { content() }
                    }
                }
            }
        }
    }
}
