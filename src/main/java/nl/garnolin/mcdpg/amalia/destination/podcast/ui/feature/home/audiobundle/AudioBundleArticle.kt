/*
 * Renders one audio article as a fixed-width, clickable card. The card has a cropped cover image
 * with an optional premium badge laid over it, a title that always takes four lines, and a bottom
 * row with the duration text and a play button. Tapping the card and tapping the play button both
 * call the same onClick. The preview builds the card from mock data, turning a duration in seconds
 * into milliseconds.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.audiobundle

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationArticleAudio
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationDurationFormatter
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationPlayButton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun AudioBundleArticle(
    article: AmaliaPodcastDestinationArticleAudio,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Colours come from the theme composition local, so a theme must be provided above this
    // composable.
    val colors = LocalPodcastDestinationTheme.current.colors

    // The fixed 188dp width gives every card the same size whatever its content, and the whole
    // column responds to taps.
    Column(
        modifier = modifier
            .width(188.dp)
            .clickable(onClick = onClick)
            .background(colors.surface)
    ) {
        // Box stacks its children, so the premium badge drawn after the image sits on top of it.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            AsyncImage(
                model = article.metadata.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .height(144.dp)
                    .fillMaxWidth(),
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop
            )
            // The badge appears only for premium articles and is pinned 10dp in from the image's
            // top-end corner.
            if (article.metadata.isPremium) {
                PremiumLabel(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 10.dp, end = 10.dp)
                        .height(18.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // minLines and maxLines are both 4, so every title reserves the same height (4 × 22.5sp =
        // 90sp). Short titles leave blank lines and long ones are cut with an ellipsis, which
        // keeps the bottom rows of cards lined up.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            text = article.metadata.title,
            color = colors.titleText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 22.5.sp,
            overflow = TextOverflow.Ellipsis,
            minLines = 4,
            maxLines = 4
        )
        Spacer(modifier = Modifier.height(15.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This weighted spacer takes all leftover width, pushing the duration and play button
            // to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // A null duration stays null here. orEmpty then renders an empty Text, so the play
            // button keeps its place.
            val duration = article.duration?.let { duration ->
                provideString(StringKey.Media.Playback.DurationMinutes(PodcastDestinationDurationFormatter.format(duration).toString()))
            }
            Text(
                text = duration.orEmpty(),
                color = colors.bodyText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.2.sp
            )
            // The play button reuses onClick, so it behaves exactly like tapping the card.
            PodcastDestinationPlayButton(onClick = onClick)
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}

@PreviewLightDark
@Composable
fun PreviewAudioBundleArticle(
    seconds: Int?
) {
    // Safe calls carry null through, so a null seconds value gives an article with no duration.
    // For example, 90 seconds becomes 90,000 ms.
    val millis = seconds?.toDuration(DurationUnit.SECONDS)?.inWholeMilliseconds
    PodcastDestinationPreviewRoot {
        // Only the duration of the mock article is replaced; its other fields stay as they are.
        AudioBundleArticle(
            article = PodcastHomeMockData.articleAudio1.copy(
                duration = millis
            ),
            onClick = {}
        )
    }
}
