/*
 * Renders the top of a podcast detail screen: a cropped artwork thumbnail beside an uppercase
 * supertitle and a title, with the description text below. The expanded state and the click
 * handler come from the caller and pass straight to DetailHeaderDescriptionText, so this
 * composable keeps no state of its own. The preview composable renders it with mock data for each
 * Boolean supplied by BooleanPreviewProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import java.util.Locale
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
internal fun DetailHeaderInfo(
    detailHighlight: DetailHighlight,
    isDescriptionExpanded: Boolean,
    onDescriptionExpandButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only this outer Column gets the caller's modifier, while the inner layouts start from a
    // fresh Modifier, so the caller's size or padding is applied once.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The two padding calls add up to 10dp on the left, right and top, with none at the
        // bottom.
        Row(
            modifier =
                Modifier
                    .padding(horizontal = 10.dp)
                    .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A null contentDescription makes accessibility services skip the image, and Crop
            // fills the 85dp square before the 5dp rounded clip.
            AsyncImage(
                model = detailHighlight.imageUrl,
                contentDescription = null,
                modifier =
                    Modifier
                        .size(85.dp)
                        .clip(RoundedCornerShape(5.dp)),
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop,
            )
            // This align overrides the Row's Top alignment for this column only, so the text block
            // is centred against the image's height.
            Column(
                modifier =
                    Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val colors = LocalPodcastDestinationColors.current
                // Locale.ROOT keeps the uppercase result the same on every device locale, so a
                // Turkish locale does not turn "i" into a dotted capital.
                Text(
                    text = detailHighlight.superTitle.uppercase(Locale.ROOT),
                    color = colors.mutedText,
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = detailHighlight.title,
                    color = colors.defaultTitle,
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        }
        // The description sits outside the Row, so the Row's 10dp padding does not apply to it.
        DetailHeaderDescriptionText(
            description = detailHighlight.description,
            isDescriptionExpanded = isDescriptionExpanded,
            onDescriptionExpandButtonClick = onDescriptionExpandButtonClick,
        )
    }
}

@Composable
internal fun PreviewDetailHeaderInfo(@PreviewParameter(BooleanPreviewProvider::class) isExpanded: Boolean) {
    Preview {
        // The click lambda does nothing, so each preview stays in the state it was given.
        DetailHeaderInfo(
            detailHighlight = DetailMockData.detailHighlight,
            isDescriptionExpanded = isExpanded,
            onDescriptionExpandButtonClick = {},
        )
    }
}
