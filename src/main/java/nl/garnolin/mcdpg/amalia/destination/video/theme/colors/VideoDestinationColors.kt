/*
 * Defines the full set of named colour roles the video destination draws with, all fixed at
 * construction, plus a nested group for snackbar colours. Concrete palettes fill every role and
 * implement toColorScheme, which turns the palette into a Material 3 ColorScheme for components
 * that take their colours from MaterialTheme rather than from these roles directly.
 */
package nl.garnolin.mcdpg.amalia.destination.video.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

@Suppress("LongParameterList")
public abstract class VideoDestinationColors(
    public val primary: Color,
    public val background: Color,
    public val surface: Color,
    public val onSurface: Color,
    public val surfaceVariant: Color,
    public val onSurfaceVariant: Color,
    public val toolbarBackground: Color,
    public val toolbarText: Color,
    public val toolbarIconTint: Color,
    public val elementBackground: Color,
    public val headerText: Color,
    public val titleText: Color,
    public val bodyText: Color,
    public val mutedText: Color,
    public val nowPlayingLabelBackground: Color,
    public val nowPlayingLabelText: Color,
    public val showLabelBackground: Color,
    public val showLabelText: Color,
    public val durationLabelBackground: Color,
    public val durationLabelText: Color,
    public val navigationPillBackground: Color,
    public val navigationPillText: Color,
    public val loadingSpinner: Color,
    public val skeletonBackground: Color,
    public val skeletonHighlight: Color,
    public val heroButtonBackground: Color,
    public val heroButtonText: Color,
    public val heroScrimGradientTop: Color,
    public val heroScrimGradientBottom: Color,
    public val authIconBackground: Color,
    public val divider: Color,
    public val iconTint: Color,
    public val snackbar: Snackbar,
) {
    /**
     * Implementations pick which roles feed the Material scheme; any role they leave out keeps
     * whatever default the Material builder they call assigns.
     */
    public abstract fun toColorScheme(): ColorScheme

    /**
     * As a data class, two Snackbar groups with the same four colours compare equal, and copy can
     * change a single colour.
     */
    public data class Snackbar(
        val background: Color,
        val text: Color,
        val buttonBackground: Color,
        val buttonText: Color,
    )
}
