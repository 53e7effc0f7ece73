/*
 * Builds the dark and light video destination palettes from fixed shared colour constants plus two
 * brand colours supplied by the caller. In both, primary is reused for the now-playing label, the
 * hero button and the snackbar button, and secondary for show labels, so one brand colour
 * recolours all of those together. The hero scrim runs from transparent to the palette's own
 * background colour, and each palette maps four of its roles onto a Material 3 scheme.
 */
package nl.garnolin.mcdpg.amalia.destination.video.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors

/**
 * Black at 50% alpha; both palettes use it behind the duration label, whose text is white in both,
 * so that label looks the same in light and dark mode.
 */
private val TranslucentBlack = AmaliaColors.Black.copy(alpha = 0.5f)

/**
 * The dark surface colour at 50% alpha, used as the auth icon background in both palettes
 * regardless of mode.
 */
private val TranslucentBlackRussian = AmaliaColors.BlackRussian.copy(alpha = 0.5f)

/**
 * The dark palette: light text on near-black surfaces; [primary] marks what plays and the hero
 * button, [secondary] the show labels.
 */
internal class DarkColors(primary: Color, secondary: Color) : VideoDestinationColors(
    primary = primary,
    background = AmaliaColors.BlackPearl,
    surface = AmaliaColors.BlackRussian,
    onSurface = AmaliaColors.White,
    surfaceVariant = AmaliaColors.Vulcan,
    onSurfaceVariant = AmaliaColors.GrayLight,
    toolbarBackground = AmaliaColors.BlackRussian,
    toolbarText = AmaliaColors.White,
    toolbarIconTint = AmaliaColors.White,
    elementBackground = AmaliaColors.Vulcan,
    headerText = AmaliaColors.White,
    titleText = AmaliaColors.White,
    bodyText = AmaliaColors.GrayLight,
    mutedText = AmaliaColors.GrayDark,
    nowPlayingLabelBackground = primary,
    nowPlayingLabelText = AmaliaColors.White,
    showLabelBackground = secondary,
    showLabelText = AmaliaColors.White,
    durationLabelBackground = TranslucentBlack,
    durationLabelText = AmaliaColors.White,
    navigationPillBackground = AmaliaColors.Vulcan,
    navigationPillText = AmaliaColors.White,
    loadingSpinner = AmaliaColors.White,
    skeletonBackground = AmaliaColors.BlackRussian,
    skeletonHighlight = AmaliaColors.Vulcan,
    heroButtonBackground = primary,
    heroButtonText = AmaliaColors.White,
    heroScrimGradientTop = AmaliaColors.Transparent,
    heroScrimGradientBottom = AmaliaColors.BlackPearl,
    authIconBackground = TranslucentBlackRussian,
    divider = AmaliaColors.Vulcan,
    iconTint = AmaliaColors.White,
    snackbar = Snackbar(AmaliaColors.White, AmaliaColors.Nero, primary, AmaliaColors.White),
) {
    // Only primary, background, surface and onSurface are carried over; every other Material role
    // keeps the darkColorScheme default, and the secondary brand colour reaches only
    // showLabelBackground, not the Material secondary role.
    override fun toColorScheme(): ColorScheme =
        darkColorScheme(primary = primary, background = background, surface = surface, onSurface = onSurface)
}

/**
 * The light palette: dark text on white and light grey surfaces, with the same brand roles as
 * [DarkColors].
 */
internal class LightColors(primary: Color, secondary: Color) : VideoDestinationColors(
    primary = primary,
    background = AmaliaColors.WildSand,
    surface = AmaliaColors.White,
    onSurface = AmaliaColors.Nero,
    surfaceVariant = AmaliaColors.GrayLight,
    onSurfaceVariant = AmaliaColors.GrayExtraDark,
    toolbarBackground = AmaliaColors.White,
    toolbarText = AmaliaColors.Nero,
    toolbarIconTint = AmaliaColors.Nero,
    elementBackground = AmaliaColors.GrayLight,
    headerText = AmaliaColors.Nero,
    titleText = AmaliaColors.Nero,
    bodyText = AmaliaColors.GrayExtraDark,
    mutedText = AmaliaColors.GrayDark,
    nowPlayingLabelBackground = primary,
    nowPlayingLabelText = AmaliaColors.White,
    showLabelBackground = secondary,
    showLabelText = AmaliaColors.White,
    durationLabelBackground = TranslucentBlack,
    durationLabelText = AmaliaColors.White,
    navigationPillBackground = AmaliaColors.GrayLight,
    navigationPillText = AmaliaColors.Nero,
    loadingSpinner = AmaliaColors.Nero,
    skeletonBackground = AmaliaColors.GrayLight,
    skeletonHighlight = AmaliaColors.WildSand,
    heroButtonBackground = primary,
    heroButtonText = AmaliaColors.White,
    heroScrimGradientTop = AmaliaColors.Transparent,
    heroScrimGradientBottom = AmaliaColors.WildSand,
    authIconBackground = TranslucentBlackRussian,
    divider = AmaliaColors.GrayLight,
    iconTint = AmaliaColors.Nero,
    snackbar = Snackbar(AmaliaColors.Nero, AmaliaColors.White, primary, AmaliaColors.White),
) {
    // Same four-role mapping as the dark palette but built on lightColorScheme, so here background
    // is the light grey, surface is white, and all remaining Material roles come from the light
    // defaults.
    override fun toColorScheme(): ColorScheme =
        lightColorScheme(primary = primary, background = background, surface = surface, onSurface = onSurface)
}
