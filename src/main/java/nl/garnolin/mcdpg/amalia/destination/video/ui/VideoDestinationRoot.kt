/*
 * Builds the root screen of the video destination. It resolves its dependencies from the Koin
 * context unless the caller passes them. It publishes locale, strings, spacing, device, column,
 * feature, type, icon and dark-theme values through nested providers, so every composable below
 * can read them. Inside all of that it shows the navigation host with a snackbar host drawn over
 * it. The route, the reselect flow and the finish callback pass straight through to the navigation
 * host.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSizeProvider
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.VideoDestinationColumnCountProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.VideoDestinationFeatureProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.VideoDestinationIconsProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.VideoDestinationTypeProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationNavHost
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaThemeMode
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaThemeProvider

/**
 * The opt-in is needed because testTagsAsResourceId, set on the root Box below, is an experimental
 * Compose UI API. Each defaulted parameter is looked up from the Koin context at every call that
 * leaves it out, so tests or hosts can pass their own instances instead.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun VideoDestinationRoot(
    reselect: Flow<Unit>,
    route: MCDPGVideoDestinationRoute,
    onFinish: () -> Unit,
    commonModule: AmaliaDestinationCommonUiModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    destinationModule: AmaliaDestinationVideoUiModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    sdkSettings: AmaliaSdkSettings = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    stringProvider: StringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // The snackbar state comes from the enclosing composition, not from this function. Snackbars
    // posted elsewhere through the same local state therefore show up in the host at the bottom of
    // this screen.
    val snackBarHostState = LocalAmaliaSnackbarHostState.current
    // The spacing is observed from the common module's provider, so a change there recomposes this
    // tree with the new value.
    val spacing = observeSpacingProvider(commonModule.spacingProvider)
    // Everything nested inside reads these three locals. The locale is taken from the SDK format
    // settings rather than from the device.
    CompositionLocalProvider(LocalLocaleProvider provides sdkSettings.formatLocale, LocalStringProvider provides stringProvider, LocalDestinationSpacing provides spacing) {
        AmaliaDeviceSizeProvider {
            AmaliaDeviceInfoProvider {
                VideoDestinationColumnCountProvider {
                    VideoDestinationFeatureProvider(destinationModule.featureProvider) {
                        VideoDestinationTypeProvider(destinationModule.mountpoint) {
                            VideoDestinationIconsProvider(destinationModule.icons) {
                                // The destination always uses the dark theme, whatever mode the
                                // rest of the app or the system uses.
                                AmaliaThemeProvider(AmaliaThemeMode.DARK) {
                                    // Setting testTagsAsResourceId here exposes the test tags of
                                    // all descendants as resource ids to UI automation. Because
                                    // mergeDescendants is false, each child keeps its own
                                    // semantics node.
                                    Box(modifier = Modifier.fillMaxSize().semantics(mergeDescendants = false) { testTagsAsResourceId = true }, contentAlignment = Alignment.TopStart) {
                                        // The Box draws its children in order, so the navigation
                                        // host goes first and the snackbar host is painted on top
                                        // of it.
                                        VideoDestinationNavHost(
                                            route = route,
                                            reselect = reselect,
                                            onFinish = onFinish,
                                        )
                                        // Modifiers apply in order: a 10 dp inset, then the
                                        // platform spacing, then the navigation-bar inset. This
                                        // keeps snackbars at the bottom centre and clear of the
                                        // system navigation bar.
                                        SnackbarHost(
                                            hostState = snackBarHostState,
                                            modifier = Modifier.align(Alignment.BottomCenter).padding(10.dp).amaliaPlatformSpacing().navigationBarsPadding(),
                                            snackbar = { Snackbar(it) },
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
