/*
 * Renders section description text in the podcast destination theme's body color and small-body
 * typography, passing the skeleton flag to the skeleton modifier; the preview calls it with fixed
 * text and the flag off.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import androidx.compose.runtime.Composable

import androidx.compose.ui.Modifier

import androidx.compose.material3.Text

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun PreviewSectionDescription() {
    SectionDescription("Lets go!", false)
}

@Composable
fun SectionDescription(text: String, showAsSkeleton: Boolean, modifier: Modifier = Modifier) {
    // Color and style come from the theme composition local in scope at the call site.
    Text(
        text = text,
        modifier = modifier.skeleton(showAsSkeleton = showAsSkeleton),
        color = LocalPodcastDestinationTheme.current.colors.bodyText,
        style = LocalPodcastDestinationTheme.current.typography.smallBody
    )
}
