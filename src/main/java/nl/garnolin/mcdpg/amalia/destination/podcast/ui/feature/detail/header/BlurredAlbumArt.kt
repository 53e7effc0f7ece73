/*
 * Wraps the shared BlurredImage, taking the fade colour from whichever podcast destination theme
 * is current where it is composed.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * The series' background image, blurred and faded, behind the detail header.
 */
@Composable
internal fun BlurredAlbumArt(imageUrl: String, modifier: Modifier = Modifier) {
    // The empty foreground lambda means this call layers nothing over the blurred image.
    BlurredImage(
        imageUrl = imageUrl,
        modifier = modifier,
        fadeColor = LocalPodcastDestinationTheme.current.colors.albumArtFade,
        foreground = {},
    )
}
