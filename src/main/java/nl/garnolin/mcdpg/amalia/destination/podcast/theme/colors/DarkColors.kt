package nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors

/**
 * Only playIconBackground is required. Defaults that name an earlier parameter use the caller's
 * value, so passing surface also changes primary, header and toolbarBackground unless those are
 * given too. bookmark is always white and cannot be set here.
 */
internal class DarkColors(
    playIconBackground: Color,
    background: Color = AmaliaColors.blackPearl,
    surface: Color = AmaliaColors.blackRussian,
    onSurface: Color = AmaliaColors.white,
    surfaceVariant: Color = AmaliaColors.grayDark,
    onSurfaceVariant: Color = AmaliaColors.white,
    primary: Color = surface,
    divider: Color = AmaliaColors.vulcan,
    header: Color = surface,
    toolbarBackground: Color = surface,
    toolbarIconTint: Color = onSurfaceVariant,
    highlightedTitle: Color = AmaliaColors.white,
    defaultTitle: Color = AmaliaColors.white,
    body: Color = onSurface,
    loadingSpinner: Color = AmaliaColors.vulcan,
    skeletonBackground: Color = AmaliaColors.blackRussian,
    skeletonHighlight: Color = AmaliaColors.blackPearl,
    mutedText: Color = AmaliaColors.grayDark,
    progressBar: Color = AmaliaColors.vulcan,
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
    bookmark = AmaliaColors.white,
) {
    override fun toColorScheme(): ColorScheme {
        // Only these six roles are mapped. Every other Material role keeps the darkColorScheme
        // default, so components that read those roles ignore this palette.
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
