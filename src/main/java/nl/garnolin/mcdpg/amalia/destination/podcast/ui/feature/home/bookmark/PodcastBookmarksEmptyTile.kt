/*
 * Renders a fixed-width placeholder tile for an empty bookmarks list. It shows a circular bookmark
 * icon above a centred title and body, with text looked up through string keys. Colours and
 * typography come from LocalPodcastDestinationTheme, and both previews wrap the tile in
 * PodcastDestinationPreviewRoot, one at normal and one at doubled font scale.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun PodcastBookmarksEmptyTile(modifier: Modifier = Modifier) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    // The caller's modifier comes first, so width, background and padding are added after it. The
    // background therefore fills the whole 300dp tile, including the 10dp padding, which leaves
    // 280dp for the content.
    Column(
        modifier = modifier
            .width(300.dp)
            .background(colors.surface)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The circle is a 42dp background behind a 22dp centred icon, leaving a 10dp ring of
        // container colour on every side.
        Box(
            modifier = Modifier
                .background(colors.secondaryButtonContainer, CircleShape)
                .size(42.dp),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the icon as decorative for accessibility, so the two
            // texts below carry the meaning.
            Icon(
                painter = painterResource(R.drawable.mcdpg_ic_podcast_bookmark_add),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = colors.secondaryButtonContent
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is capped at two lines and the body at three, both ending in an ellipsis,
            // so long strings cannot grow the tile's height without limit.
            Text(
                text = provideString(
                    StringKey.Destination.Podcast.Common.Bookmarks.Empty.Title
                ),
                color = colors.titleText,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typography.title
            )

            Text(
                text = provideString(StringKey.Destination.Podcast.Common.Bookmarks.Empty.Body),
                color = colors.bodyText,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = typography.largeBody
            )
        }
    }
}

@Preview(
    group = "Bookmark group"
)
@Composable
fun PreviewPodcastBookmarksEmptyTile() {
    PodcastDestinationPreviewRoot {
        PodcastBookmarksEmptyTile()
    }
}

/**
 * A font scale of 2.0 doubles text size inside the fixed 300dp width, which shows how the line
 * caps and ellipsis truncate.
 */
@Preview(
    group = "Bookmark group",
    fontScale = 2.0f
)
@Composable
fun PreviewPodcastBookmarksEmptyTileLargeFont() {
    PodcastDestinationPreviewRoot {
        PodcastBookmarksEmptyTile()
    }
}
