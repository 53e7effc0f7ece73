/*
 * Wraps preview content first in a mock banner image provider and then in PreviewTheme. Every
 * parameter but content has a default (dark theme, NL locale, small screen category, default
 * spacing), so a preview can pass only its content.
 */
package nl.garnolin.mcdpg.amalia.destination.video.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.video.imageprovider.LocalBannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.imageprovider.MockBannerImageProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale

@Suppress("LongParameterList")
@Composable
internal fun Preview(
    useDarkTheme: Boolean = true,
    locale: AmaliaSdkLocale = AmaliaSdkLocale.NL,
    screenSizeCategory: ScreenSizeCategory = ScreenSizeCategory.Small,
    destinationSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
    content: @Composable () -> Unit
) {
    // Any composable inside content that reads LocalBannerImageProvider gets a fresh
    // MockBannerImageProvider instead of whatever was provided further up.
    CompositionLocalProvider(LocalBannerImageProvider provides MockBannerImageProvider()) {
        PreviewTheme(
            useDarkTheme = useDarkTheme,
            locale = locale,
            screenSizeCategory = screenSizeCategory,
            destinationSpacing = destinationSpacing,
            content = { content() }
        )
    }
}
