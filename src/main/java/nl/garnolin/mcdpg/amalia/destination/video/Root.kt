/*
 * Builds the root composable of the video destination. It takes settings and helpers from the Koin
 * container unless the caller passes them in. It builds theme data from the configured fonts, the
 * brand colors and the system dark mode, and builds a navigation backstack from the incoming
 * route. It then nests the banner image provider local, the Theme wrapper and a full-height Box
 * that holds the Router and a snackbar host. The private helpers at the end turn module font
 * settings into Compose font families for that theme.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.AmaliaCommonDestinationUiSettings
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.ui.util.ext.toComposeColor
import nl.garnolin.mcdpg.amalia.destination.video.imageprovider.BannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.imageprovider.LocalBannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.navigation.MCDPGVideoDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.video.navigation.RouteBackstackGenerator
import nl.garnolin.mcdpg.amalia.destination.video.navigation.Router
import nl.garnolin.mcdpg.amalia.destination.video.navigation.link.NavActionParser
import nl.garnolin.mcdpg.amalia.destination.video.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.video.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.video.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.util.intent.BrowserIntentRouter

/**
 * Each default argument is fetched from the container held by AmaliaKoinContext whenever Root is
 * called without that argument. Passing an instance skips the lookup.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
public fun Root(
    route: MCDPGVideoDestinationRoute,
    onFinish: () -> Unit,
    destinationSettings: AmaliaVideoDestinationUiSettings =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    commonDestinationSettings: AmaliaCommonDestinationUiSettings =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    browserIntentRouter: BrowserIntentRouter =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    stringProvider: StringProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    imageProvider: BannerImageProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    screenSizeDimensionProvider: ScreenSizeDimensionProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    navActionParser: NavActionParser =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // The current screen size category is read here and handed to Theme below.
    val screenSizeCategory = screenSizeDimensionProvider.currentScreenSize

    // Theme data is rebuilt on every recomposition. When the settings give no font or color, null
    // is passed on as null. isDark tracks the system dark mode, so the theme follows a change in
    // that setting.
    val themeData = ThemeProvider.createThemeData(
        titleFont = createFontFamily(destinationSettings.titleFont),
        bodyFont = createFontFamily(destinationSettings.bodyFont),
        primaryColor = destinationSettings.primaryBrandColor?.toComposeColor(),
        secondaryColor = destinationSettings.secondaryBrandColor?.toComposeColor(),
        isDark = isSystemInDarkTheme(),
    )

    // Keyed on route, so the backstack is rebuilt only when a different route is passed in.
    // Recompositions with the same route keep the same backstack object.
    val backstack = remember(route) {
        RouteBackstackGenerator.createBackstack(route)
    }

    // The host state comes from a composition local supplied above Root. Snackbars shown through
    // that state elsewhere are rendered by the SnackbarHost below.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    val premiumLabelStyle = PremiumLabelStyleProvider.create(
        destinationSettings.premiumLabelListImage,
        destinationSettings.premiumLabelInlineImage,
    )
    val destinationSpacing = observeSpacingProvider(commonDestinationSettings.spacingProvider)

    // Exposes the banner image provider to every descendant of Router without passing it through
    // each composable.
    CompositionLocalProvider(
        LocalBannerImageProvider provides imageProvider,
    ) {
        Theme(
            themeData,
            premiumLabelStyle,
            stringProvider,
            screenSizeCategory,
            destinationSpacing,
        ) {
            // Box draws its children in order, so the SnackbarHost, emitted after the Router, is
            // layered on top of the routed screens.
            Box(
                modifier = Modifier
                    .fillMaxHeight(),
            ) {
                Router(
                    backstack,
                    navActionParser,
                    onFinish,
                    browserIntentRouter,
                    destinationSettings.router,
                )

                // Modifier order matters here. The 10 dp padding comes first, then the platform
                // spacing, then the navigation bar insets, so the snackbar stays clear of the
                // system navigation bar.
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.padding(10.dp).amaliaPlatformSpacing().navigationBarsPadding(),
                    snackbar = { snackbarData -> Snackbar(snackbarData) },
                )
            }
        }
    }
}

/**
 * A Resource yields a one-font family. A Family maps each entry to a Font, so a family with a
 * regular and an italic resource becomes a two-font family. Null stays null.
 */
private fun createFontFamily(font: AmaliaModuleSettingsFont?): FontFamily? {
    return when (font) {
        is AmaliaModuleSettingsFont.Resource -> {
            FontFamily(font.toFont())
        }
        is AmaliaModuleSettingsFont.Family -> {
            FontFamily(font.fonts.map { it.toFont() })
        }
        null -> {
            null
        }
    }
}

/**
 * FontWeight accepts only values from 1 to 1000 and throws outside that range. For example, a
 * weight of 700 gives the bold weight. The when over style has no else branch, so a new style
 * value fails to compile until it is mapped here.
 */
private fun AmaliaModuleSettingsFont.Resource.toFont(): Font = Font(
    resId = resId,
    weight = FontWeight(weight),
    style = when (style) {
        AmaliaModuleSettingsFont.AmaliaFontStyle.Italic -> FontStyle.Italic
        AmaliaModuleSettingsFont.AmaliaFontStyle.Normal -> FontStyle.Normal
    },
)
