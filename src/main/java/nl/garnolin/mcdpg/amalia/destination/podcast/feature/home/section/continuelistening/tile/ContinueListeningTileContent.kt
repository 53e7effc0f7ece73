/*
 * Draws one "continue listening" tile for an in-progress history item: cover art, title and an
 * overflow button in a row, with a remaining-time and progress description below. Whether the
 * options menu is open is not stored here; the caller passes `showOptions` in and gets changes
 * back through `setShowOptions`. Removal only reports the item's id upward through `onItemRemove`.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.R
import nl.garnolin.mcdpg.amalia.destination.podcast.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.PodcastDestinationColors
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress

/**
 * Stateless tile. The same `showOptions` value drives both the overflow button's toggle and the
 * options' `isShown`, so the caller must feed updated values back in for the menu to open or
 * close.
 */
@Composable
internal fun ContinueListeningTileContent(
    item: HistoryItemInProgress,
    onItemRemove: (String) -> Unit,
    showOptions: Boolean,
    setShowOptions: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The remaining minutes become a string argument of the localized label, so a value of 12 is
    // passed as "12" into the duration-remaining text.
    val itemDescription: String = provideString(StringKey.Label.DURATION_REMAINING(item.remainingMinutes.toString()))
    val itemProgressFraction = item.progressFraction
    val colors: PodcastDestinationColors = LocalPodcastDestinationColors.current
    // The background comes before the padding, so the surface colour and rounded shape also cover
    // the padded area. Only start and vertical padding are set here.
    Column(
        modifier = modifier
            .background(
                color = colors.surface,
                shape = RoundedCornerShape(5.dp),
            ).padding(start = 10.dp)
            .padding(vertical = 10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            CoverArt(
                imageUrl = item.imageUrl,
                showPlayIcon = false,
                modifier = Modifier.size(65.dp),
            )
            // `weight(1f)` gives the title whatever width is left between the 65dp cover and the
            // 48dp button. A null title shows as empty text, and anything longer than three lines
            // ends in an ellipsis.
            Text(
                modifier =
                Modifier
                    .padding(start = 10.dp)
                    .weight(1f),
                text = item.title.orEmpty(),
                style = MaterialTheme.typography.titleLarge,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            // Clipping before `clickable` keeps the touch feedback circular. The 48dp box is the
            // touch area around a 20dp icon, and each tap flips the current `showOptions` value.
            Box(
                modifier =
                Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .clickable { setShowOptions(!showOptions) },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.mcdpg_podcast_destination_overflow_vertical),
                    contentDescription = provideString(StringKey.ContentDescription.OPTIONS),
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(colors.onSurface),
                )
                // Dismissing always sets the flag to false, while the button toggles it.
                ContinueListeningTileOptions(
                    isShown = showOptions,
                    onDismiss = { setShowOptions(false) },
                    onRemoveClick = { onItemRemove(item.id) },
                )
            }
        }
        // This end padding stands in for the end padding the column lacks, so the description does
        // not run to the tile's right edge.
        ContinueListeningTileDescription(
            remainingDurationText = itemDescription,
            progressFraction = itemProgressFraction,
            showPremium = item.isPremium,
            modifier = Modifier.padding(top = 14.dp, end = 10.dp),
        )
    }
}

/**
 * The preview renders once for each value from `BooleanPreviewProvider`, showing the tile with the
 * options hidden and shown. `setShowOptions` does nothing, so taps in the preview do not change
 * what it shows.
 */
@androidx.compose.ui.tooling.preview.Preview
@Composable
fun PreviewContListTileContent(@PreviewParameter(BooleanPreviewProvider::class) showOptions: Boolean) =
    Preview {
        ContinueListeningTileContent(
            item = HomeMockData.episodesInProgress.last(),
            onItemRemove = { },
            showOptions = showOptions,
            setShowOptions = {},
        )
    }
