/*
 * Supplies the dark podcast palette. The constructor defaults fill every PodcastDestinationColors
 * field, either from AmaliaColors or from another parameter, and toColorScheme turns part of that
 * palette into a Material dark ColorScheme. Only playIconBackground has to be passed by the
 * caller.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors

/**
 * Defaults are evaluated in parameter order, so later defaults can refer to earlier parameters and
 * follow what the caller overrides. Passing surface = X also makes primary, header and
 * toolbarBackground X unless those are given too. In the same way, toolbarIconTint follows
 * onSurfaceVariant and body follows onSurface. bookmark is fixed to White and cannot be set here.
 */
internal class DarkColors(
    playIconBackground: Color,
    background: Color = AmaliaColors.BlackPearl,
    surface: Color = AmaliaColors.BlackRussian,
    onSurface: Color = AmaliaColors.White,
    surfaceVariant: Color = AmaliaColors.GrayDark,
    onSurfaceVariant: Color = AmaliaColors.White,
    primary: Color = surface,
    divider: Color = AmaliaColors.Vulcan,
    header: Color = surface,
    toolbarBackground: Color = surface,
    toolbarIconTint: Color = onSurfaceVariant,
    highlightedTitle: Color = AmaliaColors.White,
    defaultTitle: Color = AmaliaColors.White,
    body: Color = onSurface,
    loadingSpinner: Color = AmaliaColors.Vulcan,
    skeletonBackground: Color = AmaliaColors.BlackRussian,
    skeletonHighlight: Color = AmaliaColors.BlackPearl,
    mutedText: Color = AmaliaColors.GrayDark,
    progressBar: Color = AmaliaColors.Vulcan,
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
    bookmark = AmaliaColors.White,
) {
    // Maps only six palette fields into darkColorScheme, so every other Material slot keeps the
    // library's dark default, and fields such as divider or bookmark are not in the result.
    override fun toColorScheme(): ColorScheme {
        return darkColorScheme(
            primary = primary,
            background = background,
            surface = surface,
            onSurface = onSurface,
            surfaceVariant = surfaceVariant,
            onSurfaceVariant = onSurfaceVariant,
        )
    }
}
