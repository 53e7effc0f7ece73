/*
 * Lays out a video's title and publication date above a full-width divider, using the overlay
 * colours and typography from composition locals. Each text row appears only when its value is
 * present, but the divider is always drawn.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.model.VideoOverlayVideoDetails
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.preview.VideoOverlayPreview
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme.LocalVideoOverlayColors
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme.LocalVideoOverlayTypography

/**
 * Uses a long title to show the three-line limit and the ellipsis.
 */
@Composable
fun PreviewVideoOverlayVideoTitle() {
    VideoOverlayPreview {
        VideoOverlayVideoDetails(
            data = VideoOverlayVideoDetails(
                title = "This is a long title or element dialogue with Cassandra very unique to the story",
                publicationTimestamp = 1634236200000,
            ),
        )
    }
}

@Composable
internal fun VideoOverlayVideoDetails(data: VideoOverlayVideoDetails, modifier: Modifier = Modifier) {
    val localeProvider = LocalLocaleProvider.current
    val colorScheme = LocalVideoOverlayColors.current
    val typography = LocalVideoOverlayTypography.current

    // The timestamp is read as epoch milliseconds. A null timestamp gives a null date, and the
    // date row is then skipped. Month names come from the LocalLocaleProvider locale. The JVM
    // default time zone applies because none is set.
    val publicationDate = data.publicationTimestamp
        ?.toLong()
        ?.let { SimpleDateFormat(DATE_FORMAT, localeProvider).format(Date(it)) }

    // There is 10dp between the text group and the divider, and 5dp between the title and the
    // date.
    Column(modifier = modifier
        .padding(horizontal = 10.dp)
        .padding(bottom = 10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
            data.title?.let {
                Text(
                    text = it,
                    style = typography.videoTitle,
                    color = colorScheme.text,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            if (publicationDate != null) {
                Text(
                    text = publicationDate,
                    style = typography.videoDate,
                    color = colorScheme.text,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        HorizontalDivider(
            thickness = 1.dp,
            color = colorScheme.divider,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Day without a leading zero, full month name, four-digit year.
 */
private const val DATE_FORMAT = "d MMMM yyyy"
