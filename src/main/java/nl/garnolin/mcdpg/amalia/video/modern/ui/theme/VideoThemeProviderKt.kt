/*
 * Wraps composable content in the Amalia theme and, from inside it, derives video colors and
 * typography that it publishes through LocalVideoColors and LocalVideoTypography. Reading those
 * locals outside this provider reaches their error default.
 */
@file:JvmName("VideoThemeProviderKt")

package nl.garnolin.mcdpg.amalia.video.modern.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaThemeProvider
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaTypography
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

/**
 * Amalia Video - Video_Composition video theme provider
 *
 * @param content Content to be wrapped with the provider.
 */
@Composable
public fun VideoThemeProvider(
    content: @Composable () -> Unit,
) {
    AmaliaThemeProvider {
        // Read inside AmaliaThemeProvider, so these locals resolve to the values it provides.
        val colors: AmaliaColors = LocalAmaliaColors.current
        val typography: AmaliaTypography = LocalAmaliaTypography.current
        // Video primary colors take the brand secondary pair; the other colors are fixed in
        // VideoColors.create.
        val videoColors: VideoColors = VideoColors.create(
            primary = colors.brandSecondary,
            onPrimary = colors.onBrandSecondary,
        )
        val videoTypography: VideoTypography = VideoTypography.create(
            default = typography.body1,
        )

        CompositionLocalProvider(
            LocalVideoColors provides videoColors,
            LocalVideoTypography provides videoTypography,
        ) {
            // Content can now read both video locals.
            content()
        }
    }
}
