/*
 * Builds the podcast destination's top-level screen. It turns the injected UI settings (fonts,
 * colors and premium label images) into theme data, then draws a router and a snackbar host inside
 * that theme. The default settings and the string provider both come from the Koin container
 * reached through AmaliaKoinContext. The router starts from the route's backstack. The snackbar
 * host uses the state provided through LocalAmaliaSnackbarHostState.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.AmaliaCommonDestinationUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.navigation.Router
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.getSystemThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.ui.util.ext.toComposeColor
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext

/**
 * The root composable of the podcast destination.
 * Accept a [MCDPGPodcastDestinationRoute] to display the corresponding destination.
 */
@Composable
fun Root(
    route: MCDPGPodcastDestinationRoute,
    type: MCDPGPodcastDestinationThemeType?,
    onFinish: () -> Unit,
    settings: AmaliaPodcastDestinationUiSettings = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    commonSettings: AmaliaCommonDestinationUiSettings = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // A missing font resource id gives a null family, and ThemeProvider receives that null
    // unchanged.
    val titleFont = createFontFamily(settings.titleFont)
    val bodyFont = createFontFamily(settings.bodyFont)
    // settings.primaryColor is passed as the background color, while playIconBackgroundColor is
    // passed as the primary color. Each stays null when its setting is unset.
    val backgroundColor = settings.primaryColor?.toComposeColor()
    val primaryColor = settings.playIconBackgroundColor?.toComposeColor()
    val lightTitleColor = settings.lightTitleColor?.toComposeColor()

    // An explicit theme type is used when given; a null type falls back to the system theme type.
    val themeType = type ?: getSystemThemeType()
    val themeData = ThemeProvider.createThemeData(
        themeType,
        titleFont,
        bodyFont,
        backgroundColor,
        primaryColor,
        lightTitleColor,
    )
    val premiumLabelData = PremiumLabelStyleProvider.create(settings.premiumLabelListImage, settings.premiumLabelInlineImage)
    // The string provider is always taken from Koin, unlike settings and commonSettings, which
    // callers can pass in directly.
    val stringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<StringProvider>()

    // The snackbar host state is read from the composition local, so snackbars shown through that
    // same state appear here.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current

    // The spacing provider is observed inside composition, so the theme gets whatever value it
    // currently emits.
    Theme(
        themeData = themeData,
        premiumLabelStyle = premiumLabelData,
        stringProvider = stringProvider,
        destinationSpacing = observeSpacingProvider(commonSettings.spacingProvider),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The Router is placed before the SnackbarHost in the Box, so snackbars draw above the
            // routed content.
            Router(
                initialBackstack = route.backstack,
                onFinish = onFinish,
                navigateToMyList = { settings.navigator.openMyList() },
            )

            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(10.dp),
                snackbar = { data ->
                    Snackbar(
                        snackbarData = data,
                    )
                }
            )
        }
    }
}

/**
 * Wraps a font resource id in a single-font family, so 5 becomes FontFamily(Font(5)) and null
 * stays null.
 */
private fun createFontFamily(font: Int?): FontFamily? {
    return if (font != null) FontFamily(Font(font)) else null
}
