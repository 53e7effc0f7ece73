package nl.garnolin.mcdpg.amalia.destination.video.theme

import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.VideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.VideoDestinationTypography

/**
 * Data class
 */
public data class ThemeData(
    /**
     * Typography
     */
    val typography: VideoDestinationTypography,
    /**
     * Colors
     */
    val colors: VideoDestinationColors,
)
