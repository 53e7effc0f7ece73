/*
 * Groups the text styles the video destination uses, one per screen element, and can turn them
 * into a material3 Typography so standard Material components pick up the same look. The
 * conversion is a fixed mapping in which several Material slots can share one style, and most
 * fields here have no Material counterpart.
 */
package nl.garnolin.mcdpg.amalia.destination.video.theme.typography

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

public data class VideoDestinationTypography(
    public val heroSuperTitle: TextStyle,
    public val heroTitle: TextStyle,
    public val heroBody: TextStyle,
    public val heroButton: TextStyle,
    public val toolbar: TextStyle,
    public val navigationPill: TextStyle,
    public val nowPlaying: TextStyle,
    public val sectionTitle: TextStyle,
    public val sectionSubtitle: TextStyle,
    public val sectionLink: TextStyle,
    public val showLabel: TextStyle,
    public val videoTileTitle: TextStyle,
    public val videoTitle: TextStyle,
    public val videoDescription: TextStyle,
    public val videoDuration: TextStyle,
    public val videoPublicationDate: TextStyle,
    public val podcastShowTitle: TextStyle,
    public val podcastShowSubtitle: TextStyle,
    public val linkBar: TextStyle,
    public val disclaimer: TextStyle,
) {
    /**
     * Maps this [VideoDestinationTypography] to a material3 [Typography] set;
     * styles not set here keep the material3 defaults.
     */
    public fun toMaterialTypography(): Typography {
        // sectionTitle fills both headlineMedium and titleLarge, so changing it alters both slots;
        // the fourteen unmapped fields, such as heroButton or disclaimer, never reach Material
        // components.
        return Typography(
            headlineLarge = heroTitle,
            headlineMedium = sectionTitle,
            headlineSmall = videoTitle,
            titleLarge = sectionTitle,
            bodyLarge = heroBody,
            bodyMedium = videoDescription,
            labelMedium = showLabel,
        )
    }
}
