/*
 * Renders a podcast hero block: a square cover image, a centred bold title and an optional
 * description that opens the full text when tapped, all in the theme's hero foreground colour. The
 * outer composable defines two local helpers, Title and Description, and uses them twice inside
 * one Box. The first use is a transparent column that sets the box height. The second is a visible
 * column pinned to the bottom of the box. Since the reserved column uses fixed line counts, heroes
 * with short, long or missing descriptions take up the same height. Two previews show the block
 * with and without a description.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.ellipsis.EllipsisedText
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun PodcastHeroDetails(title: String, description: String?, podcastImageUrl: String, openFullDescription: () -> Unit) {
    val textColor = LocalPodcastDestinationTheme.current.colors.heroForeground
    // Used as both the width and height of the cover image and as the matching spacer in the
    // invisible column, so both columns start their text at the same offset.
    val imageHeight = 172.dp

    // Local helper so both columns draw the title with identical styling, while each caller picks
    // its own line limits.
    @Composable
    fun Title(title: String, textColor: Color, minLines: Int, maxLines: Int) {
        // With softWrap on, the title wraps at word boundaries up to maxLines; text past that is
        // cut with an ellipsis.
        Text(
            modifier = Modifier.testTag("PodcastHeroTitle"),
            text = title,
            color = textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            softWrap = true,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            minLines = minLines,
            lineHeight = 23.4.sp
        )
    }

    @Composable
    fun Description(text: String?, textColor: Color, openFullDescription: () -> Unit, minLines: Int, maxLines: Int) {
        // A null description becomes an empty string; the ShowMore label is passed along with a
        // bold second SpanStyle, and a tap on the text calls openFullDescription without a ripple.
        EllipsisedText(
            text ?: "",
            provideString(StringKey.Destination.Podcast.Common.ShowMore),
            minLines,
            maxLines,
            TextStyle(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 20.8.sp
            ),
            Modifier.noRippleClickable { openFullDescription() },
            SpanStyle(),
            SpanStyle(fontWeight = FontWeight.Bold)
        )
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Invisible copy of the content that reserves the largest possible height for the box
        Column(
            modifier = Modifier.fillMaxWidth().alpha(0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(imageHeight))
            Spacer(modifier = Modifier.height(15.dp))
            // These line counts are the most the visible column can use. Example: with no
            // description, the visible title may take 3 lines of 23.4sp, which is 70.2sp. That
            // fits inside the reserved 23.4sp for one title line plus 3 × 20.8sp = 62.4sp for the
            // description, 85.8sp in total.
            Title(title, textColor, 1, 1)
            Description(description, textColor, openFullDescription, 3, 3)
        }

        // Aligned to the bottom of the box, so any height left unused by shorter text shows as a
        // gap above the image rather than below the text.
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AsyncImage(
                model = podcastImageUrl,
                contentDescription = null,
                modifier = Modifier.size(imageHeight).clip(RoundedCornerShape(5.dp)),
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(15.dp))
            // Only a null description lets the title take three lines; when a description is
            // present, the title is cut to one line.
            Title(title, textColor, 1, if (description == null) 3 else 1)
            // Null or blank descriptions draw nothing here, so this column is shorter and sits
            // lower within the reserved space.
            if (!description.isNullOrBlank()) {
                // Takes at least one and at most three lines, within the three lines reserved
                // above.
                Description(description, textColor, openFullDescription, 1, 3)
            }
        }
    }
}

/**
 * Preview on a black background using the first mock hero series, showing the path where the
 * description is drawn.
 */
@Composable
fun PreviewPodcastHeroDetailsWithDescription() {
    val element = PodcastHomeMockData.heroSeries1
    Box(
        modifier = Modifier.background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        PodcastDestinationPreviewRoot {
            PodcastHeroDetails(
                title = element.name,
                description = element.description,
                podcastImageUrl = element.podcastImageUrl,
                openFullDescription = {},
            )
        }
    }
}

/**
 * Preview with a long title and no description, showing the three-line title path; it borrows the
 * image URL from the mock series.
 */
@Composable
fun PreviewPodcastHeroDetailsWithoutDescription() {
    Box(
        modifier = Modifier.background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        PodcastDestinationPreviewRoot {
            PodcastHeroDetails(
                title = "Culpa eum quo consequatur necessitatibus rerum perferendis omnis eius.",
                description = null,
                podcastImageUrl = PodcastHomeMockData.heroSeries1.podcastImageUrl,
                openFullDescription = {},
            )
        }
    }
}
