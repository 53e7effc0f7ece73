/*
 * Draws the play arrow drawable centred in a circle filled with the theme's play icon background
 * colour, plus a preview that shows it inside the Preview wrapper.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.destination.podcast.R
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
internal fun ThemedPlayIcon(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier decides the size. The circle colour is read from
    // LocalPodcastDestinationColors, so it follows whichever palette that local provides.
    Box(
        modifier = modifier
            .background(color = LocalPodcastDestinationColors.current.playIconBackground, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The image fills the whole box, so the arrow scales with the caller's size. A null
        // contentDescription marks it as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.mcdpg_podcast_destination_ic_play_arrow),
            modifier = Modifier.fillMaxSize(),
            contentDescription = null
        )
    }
}

@Composable
@androidx.compose.ui.tooling.preview.Preview
internal fun PreviewThemedPlayIcon() {
    Preview {
        ThemedPlayIcon()
    }
}
