/*
 * Supplies the light podcast palette. primary, playIconBackground and highlightedTitle have no
 * default and must come from the caller, while the rest default to AmaliaColors or to other
 * parameters. toColorScheme builds a Material light ColorScheme from part of the palette.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors

/**
 * Unlike the dark palette, header, toolbarBackground and bookmark all follow primary, so a red
 * brand color gives a red header, toolbar and bookmark highlight. toolbarIconTint follows
 * onSurfaceVariant, body follows onSurface, and progressBar is Black at 15% alpha.
 */
internal class LightColors(
    primary: Color,
    playIconBackground: Color,
    highlightedTitle: Color,
    defaultTitle: Color = AmaliaColors.Black,
    background: Color = AmaliaColors.White,
    surface: Color = AmaliaColors.WildSand,
    onSurface: Color = AmaliaColors.Nero,
    surfaceVariant: Color = AmaliaColors.GrayDark,
    onSurfaceVariant: Color = AmaliaColors.White,
    divider: Color = AmaliaColors.GrayLight,
    header: Color = primary,
    toolbarBackground: Color = primary,
    toolbarIconTint: Color = onSurfaceVariant,
    body: Color = onSurface,
    loadingSpinner: Color = AmaliaColors.GrayLight,
    skeletonBackground: Color = AmaliaColors.WildSand,
    skeletonHighlight: Color = AmaliaColors.White,
    mutedText: Color = AmaliaColors.GrayExtraDark,
    progressBar: Color = AmaliaColors.Black.copy(alpha = 0.15f),
) : PodcastDestinationColors(
    primary = primary,
    background = background,
    surface = surface,
    onSurface = onSurface,
    surfaceVariant = surfaceVariant,
    onSurfaceVariant = onSurfaceVariant,
    divider = divider,
    header = header,
    toolbarBackground = toolbarBackground,
    toolbarIconTint = toolbarIconTint,
    highlightedTitle = highlightedTitle,
    defaultTitle = defaultTitle,
    body = body,
    loadingSpinner = loadingSpinner,
    skeletonBackground = skeletonBackground,
    skeletonHighlight = skeletonHighlight,
    mutedText = mutedText,
    progressBar = progressBar,
    playIconBackground = playIconBackground,
    bookmark = primary,
) {
    // Only six fields reach lightColorScheme, and the other Material slots keep the library's
    // light defaults.
    override fun toColorScheme(): ColorScheme {
        return lightColorScheme(
            primary = primary,
            background = background,
            surface = surface,
            onSurface = onSurface,
            surfaceVariant = surfaceVariant,
            onSurfaceVariant = onSurfaceVariant,
        )
    }
}
