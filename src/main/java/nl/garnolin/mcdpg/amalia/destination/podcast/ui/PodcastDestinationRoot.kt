/*
 * Builds the podcast destination screen. It turns the podcast UI module's fonts and colors into
 * theme data for the requested or system theme type, then wraps the router and a snackbar host in
 * device-info, feature and theme providers. Any dependency the caller does not pass is fetched
 * from the Koin instance held by AmaliaKoinContext. The router gets the route's backstack, the
 * reselect flow, the finish callback and a callback that opens My List through the module's
 * navigator. The snackbar host takes its state from a composition local, so it shows messages
 * posted to that shared state.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.navigationBarsPadding
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.common.compose.settings.toFontFamily
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.PodcastDestinationFeatureProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.PodcastDestinationRouter
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.getSystemThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule

/**
 * Every defaulted parameter is resolved from Koin when the function is called, so a caller or test
 * can pass its own instance instead.
 */
@Suppress("LongParameterList")
@Composable
public fun PodcastDestinationRoot(
    reselect: Flow<Unit>,
    route: MCDPGPodcastDestinationRoute,
    themeType: MCDPGPodcastDestinationThemeType?,
    onFinish: () -> Unit,
    sdkSettings: AmaliaSdkSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    module: AmaliaDestinationPodcastUiModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    themeModule: AmaliaThemeModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    commonDestinationModule: AmaliaDestinationCommonUiModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    audioQueue: AmaliaAudioQueueHolder = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    audioIntentFactory: MCDPGAudioIntentFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    trackingPropertiesProvider: PodcastDestinationTrackingPropertiesProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    // Both fonts are optional in the module. A null font stays null and is handed to
    // createThemeData unchanged.
    val titleFontFamily = module.titleFont?.toFontFamily()
    val bodyFontFamily = module.bodyFont?.toFontFamily()
    // Unlike the fonts, both colors are always converted, because the module exposes them as
    // non-null values.
    val primaryColor = module.primaryColor.toComposeColor()
    val secondaryColor = module.secondaryColor.toComposeColor()

    // A null themeType follows getSystemThemeType(), so the theme tracks the device setting. A
    // concrete type forces that theme whatever the system says.
    val resolvedThemeType = themeType ?: getSystemThemeType()
    val themeData = ThemeProvider.createThemeData(
        type = resolvedThemeType,
        titleFont = titleFontFamily,
        bodyFont = bodyFontFamily,
        primaryColor = primaryColor,
        secondaryColor = secondaryColor,
    )

    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    val premiumLabelStyle: PremiumLabelStyle = PremiumLabelStyleProvider.create(
        premiumLabelImage = themeModule.theme.icons.premium,
    )
    // This is not a parameter, so unlike the values above it cannot be overridden by the caller
    // and always comes from Koin.
    val stringProvider: StringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
    // The observed spacing is handed to Theme, so content inside it reads destination spacing from
    // there rather than from the module.
    val destinationSpacing = observeSpacingProvider(commonDestinationModule.spacingProvider)

    // Declared as a local function so it can be passed as the reference ::navigateToMyList. It
    // reads module.navigator only when the router invokes it.
    fun navigateToMyList() {
        module.navigator.openMyList()
    }

    // Device info is the outermost provider, then features, then Theme. Everything inside Theme,
    // including the router and the snackbar host, sees the theme data, premium label style,
    // strings, spacing and sdkSettings.formatLocale.
    AmaliaDeviceInfoProvider {
        PodcastDestinationFeatureProvider {
            Theme(
                themeData,
                premiumLabelStyle,
                stringProvider,
                destinationSpacing,
                sdkSettings.formatLocale,
            ) {
                // Marking the Box as a traversal group makes accessibility services visit its
                // children together before moving past it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .semantics { isTraversalGroup = true },
                    contentAlignment = Alignment.Center,
                ) {
                    // The router is composed before SnackbarHost. In a Box, later children draw on
                    // top, so snackbars overlay the router's content.
                    PodcastDestinationRouter(
                        audioQueue = audioQueue,
                        audioIntentFactory = audioIntentFactory,
                        trackingPropertiesProvider = trackingPropertiesProvider,
                        initialBackstack = route.backstack,
                        reselect = reselect,
                        onFinish = onFinish,
                        navigateToMyList = ::navigateToMyList,
                    )

                    // Modifiers apply in order: a 10 dp padding, then platform spacing, then the
                    // navigation bar inset, so the snackbar keeps clear of the system navigation
                    // bar. With no align modifier of its own, it takes the Box's center alignment.
                    SnackbarHost(
                        hostState = snackbarHostState,
                        modifier = Modifier
                            .padding(10.dp)
                            .amaliaPlatformSpacing()
                            .navigationBarsPadding(),
                        snackbar = { snackbarData -> Snackbar(snackbarData = snackbarData) },
                    )
                }
            }
        }
    }
}
