/*
 * Lays out the inside of the "my list" card as one row: a tinted list icon, a title and
 * description column, and a chevron in a small square. The caller passes in the icon size so it
 * matches the badge offset used by MyListTouchPoint.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.R
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
internal fun MyListTouchPointContent(imageSize: Dp) {
    val colors = LocalPodcastDestinationColors.current
    // The 15dp vertical padding sets the card's height around the tallest child, and every child
    // is centred vertically.
    Row(modifier = Modifier.padding(vertical = 15.dp), verticalAlignment = Alignment.CenterVertically) {
        // The content description is null, so accessibility services treat the icon as decorative;
        // it is tinted with the theme's primary colour.
        Image(
            painterResource(R.drawable.mcdpg_podcast_destination_ic_my_list),
            null,
            modifier = Modifier.size(imageSize),
            colorFilter = ColorFilter.tint(colors.primary),
        )
        Spacer(modifier = Modifier.width(15.dp))
        // Weight 1f gives the text column all width left after the icon, spacers and chevron box,
        // which pushes the chevron to the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = provideString(StringKey.PodcastDestination.MY_LIST_TITLE),
                color = colors.defaultTitle,
                style = MaterialTheme.typography.titleMedium,
            )
            // No colour is set here, so the description takes the text style's default colour,
            // unlike the title.
            Text(provideString(StringKey.PodcastDestination.MY_LIST_DESCRIPTION), style = MaterialTheme.typography.bodyMedium)
        }
        Spacer(modifier = Modifier.width(15.dp))
        // This box stays fixed at 30dp whatever imageSize is passed, and the chevron is centred on
        // the background colour.
        Box(Modifier.size(30.dp).background(colors.background), Alignment.Center) {
            Image(painterResource(R.drawable.mcdpg_podcast_destination_ic_chevron_right), null)
        }
    }
}

/**
 * The preview passes 30dp, the same size MyListTouchPoint uses, so it matches the real card.
 */
@androidx.compose.ui.tooling.preview.Preview
@Composable
internal fun PreviewMyListTouchPointContent() = Preview { MyListTouchPointContent(30.dp) }
