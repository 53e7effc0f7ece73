/*
 * Draws a clickable bookmark row whose icon, label and color all switch on the bookmarked flag,
 * plus a preview wrapper that feeds it mock styling.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.AmaliaPodcastBookmarkStyling

/**
 * The caller owns the bookmarked state; a click only invokes the callback, so the row changes only
 * when a new flag is passed in.
 */
@Composable
internal fun DetailEpisodeFooterBookmark(
    isBookmarked: Boolean,
    bookmarkStyling: AmaliaPodcastBookmarkStyling,
    textStyle: TextStyle,
    onBookmarkClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val podcastDestinationColors = LocalPodcastDestinationColors.current
    // One tint serves both icon and label: the bookmark color when bookmarked, otherwise the muted
    // text color.
    val iconTint = if (isBookmarked) {
        podcastDestinationColors.bookmark
    } else {
        podcastDestinationColors.mutedText
    }
    // For example, isBookmarked false picks unbookmarkedImage here and unbookmarkedText below.
    val image = if (isBookmarked) bookmarkStyling.bookmarkedImage else bookmarkStyling.unbookmarkedImage
    val text = if (isBookmarked) bookmarkStyling.bookmarkedText else bookmarkStyling.unbookmarkedText
    // The whole row is the click target, filling the width and at least 48dp wide.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = 48.dp)
            .fillMaxWidth()
            .clickable { onBookmarkClicked() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description the icon is not announced on its own; the label beside
        // it carries the meaning.
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            colorFilter = ColorFilter.tint(iconTint),
        )
        Spacer(Modifier.width(5.dp))
        // The caller's style is copied with only its color replaced, so the label matches the icon
        // tint.
        Text(
            text = text,
            style = textStyle.copy(color = iconTint),
        )
    }
}

/**
 * Renders the row with mock styling, the theme's bodyMedium style and a click that does nothing.
 */
@Composable
fun PreviewDetailEpisodeFooterBookmark(
    isBookmarked: Boolean,
) {
    Preview {
        DetailEpisodeFooterBookmark(
            isBookmarked = isBookmarked,
            bookmarkStyling = DetailMockData.bookmarkStyling,
            textStyle = MaterialTheme.typography.bodyMedium,
            onBookmarkClicked = {},
        )
    }
}
