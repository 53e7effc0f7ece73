package nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Collection of colors based on the material3 specification and implemented in a layered manner.
 * This way, somebody who doesn't know much about styling doesn't need to worry about
 * "onSurfaceVariant" and similar questions, because this class implements that.
 * Specifying (overriding) this palette should be enough to have a consistent and pleasant
 * theming over the default Amalia content.
 *
 * @param primary the overarching brand color.
 *
 * @param background the background color of a 'page'.
 *
 * @param surface the background color of an element (e.g. card) that exists on top of a page's background color.
 * @param onSurface the foreground color of an element that exists on top of a surface.
 *
 * @param surfaceVariant the background color of an element that doesn't stand out in the layers, but still functions
 * as a separate element, for example an avatar image, or a thumbnail.
 * @param onSurfaceVariant the foreground color of an element that exists on top of a surface variant.
 *
 * @param divider the color of a large divider that is visually different from the background.
 *
 * @param header the background color of the header (main navigation container).
 * @param toolbarBackground the background color of the toolbar.
 * @param toolbarIconTint the tint color of icons that exist on top of the toolbar / cover art.
 *
 * @param highlightedTitle the color of an item's title that stands out, for example a teaser.
 * @param defaultTitle the color of an item's title that is the standard, base color.
 *
 * @param body the contrasting body/text color, for example episode descriptions.
 *
 * @param loadingSpinner the color of the loading spinner.
 *
 * @param skeletonBackground the color of visible content with a skeleton effect.
 * @param skeletonHighlight the highlight color of content with the skeleton effect.
 *
 * @param mutedText text that doesn't stand out as much as the text of a title, such as subtitles.
 *
 * @param progressBar progress indicator color for items with playback progress.
 *
 * @param playIconBackground the background color of the play icon.
 *
 * @param bookmark the color to highlight an item that is bookmarked.
 */
public abstract class PodcastDestinationColors(
    public val primary: Color,
    public val background: Color,
    public val surface: Color,
    public val onSurface: Color,
    public val surfaceVariant: Color,
    public val onSurfaceVariant: Color,
    public val divider: Color,
    public val header: Color,
    public val toolbarBackground: Color,
    public val toolbarIconTint: Color,
    public val highlightedTitle: Color,
    public val defaultTitle: Color,
    public val body: Color,
    public val loadingSpinner: Color,
    public val skeletonBackground: Color,
    public val skeletonHighlight: Color,
    public val mutedText: Color,
    public val progressBar: Color,
    public val playIconBackground: Color,
    public val bookmark: Color,
) {
    /**
     * Material color scheme generated from the above custom colors.
     */
    public abstract fun toColorScheme(): ColorScheme
}
