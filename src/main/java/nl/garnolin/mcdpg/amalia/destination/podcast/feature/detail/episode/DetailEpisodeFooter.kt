/*
 * Lays out an episode detail footer as a wrapping row: an optional premium label, the footer text,
 * then a bookmark slot chosen by the BookmarkState variant. Only the Loading and Known variants
 * add the private Separator's bullet before their bookmark content. A preview composable wraps the
 * footer in Preview with mock bookmark state.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.common.PremiumLabelInline
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

/**
 * Footer showing the episode text, an optional premium label and the bookmark control.
 *
 * @param text The footer text.
 * @param showPremium Whether to show a premium label.
 * @param bookmarkState State of the bookmark, see: [BookmarkState].
 * @param onBookmarkClicked Clicked listener on the bookmark icon.
 * @param modifier Modifier.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun DetailEpisodeFooter(
    text: String,
    showPremium: Boolean,
    bookmarkState: BookmarkState,
    onBookmarkClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The muted text color is shared by the footer text and the separator, and the bookmark color
    // tints the loading spinner.
    val colors = LocalPodcastDestinationColors.current
    val textStyle = MaterialTheme.typography.bodyMedium.copy(
        color = colors.mutedText,
        fontWeight = FontWeight.Normal
    )
    val separator = " • "
    @Suppress("LongMethod")
    // Compose foundation 1.7.6 (the build's) has no FlowRow(verticalAlignment): each line's items
    // align at its top.
    FlowRow(
        modifier = modifier,
    ) {
        // The premium label comes first, so the footer text follows it on the same line unless the
        // row wraps.
        if (showPremium) {
            PremiumLabelInline()
            // We need some slight margin.
            Spacer(modifier = Modifier.width(5.dp))
        }
        Text(
            text = text,
            style = textStyle
        )
        // Every branch fills a 48dp square, so switching from Unknown to Loading to Known keeps
        // the slot the same size; the Known branch passes the same 48dp as a literal.
        val size = 48.dp
        when (bookmarkState) {
            is BookmarkState.Disabled,
            is BookmarkState.Enabled.Unknown -> {
                // Disabled and Unknown draw an empty 48dp box and no separator, so no bullet is
                // left dangling with nothing after it.
                Box(
                    modifier = Modifier.size(size)
                )
            }
            is BookmarkState.Enabled.Loading -> {
                Separator(separator, textStyle)
                Box(
                    modifier = Modifier.size(size),
                    contentAlignment = Alignment.Center
                ) {
                    // A 25dp spinner centered in the 48dp box leaves about 11.5dp of space on each
                    // side.
                    CircularProgressIndicator(
                        modifier = Modifier.size(size = 25.dp),
                        color = colors.bookmark,
                        strokeWidth = 3.dp
                    )
                }
            }
            is BookmarkState.Enabled.Known -> {
                Separator(separator, textStyle)
                // This branch passes on the bookmark flag and styling, and clicks go straight to
                // the caller's onBookmarkClicked.
                DetailEpisodeFooterBookmark(
                    isBookmarked = bookmarkState.isBookmarked,
                    bookmarkStyling = bookmarkState.styling,
                    textStyle = textStyle,
                    onBookmarkClicked = onBookmarkClicked,
                    modifier = Modifier.size(48.dp)
                )
            }
        }
    }
}

/**
 * Separator pads its text by 5dp on both sides, giving about 10dp of extra spacing around the
 * bullet.
 */
@Composable
private fun Separator(text: String, textStyle: TextStyle) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 5.dp),
        style = textStyle
    )
}

/**
 * The showPremium parameter lets a preview render the footer with or without the label, and
 * bookmark clicks do nothing here.
 */
@Composable
fun PreviewDetailEpisodeFooter(
    showPremium: Boolean
) {
    Preview {
        DetailEpisodeFooter(
            text = "This is my footer",
            showPremium = showPremium,
            bookmarkState = DetailMockData.bookmarkState,
            onBookmarkClicked = {}
        )
    }
}
