/*
 * Pairs the typography and colour set that Theme applies together, as produced by
 * ThemeProvider.createThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme

import androidx.compose.material3.Typography
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.PodcastDestinationColors

data class ThemeData(val typography: Typography, val colors: PodcastDestinationColors)
