/*
 * Renders one clickable row of a podcast playlist: a fixed-size status slot on the left and the
 * item's title and subtitle on the right, all tinted with the caller's foreground color. The
 * item's play state picks what the status slot shows: a play icon inside a progress ring, or an
 * audio indicator. For accessibility the whole row is collapsed into one node. That node's
 * description joins the title, the subtitle and an optional premium label, and a playing state is
 * added only while the item is playing. A preview draws a stopped row and a playing row on black.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaAudioIndicator
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.MockPodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData.PlayState

@Composable
internal fun PodcastPlaylistEmbedItem(
    item: PodcastPlaylistItemData,
    onClick: () -> Unit,
    foregroundColor: Color,
    modifier: Modifier = Modifier
) {
    val isPlaying = item.playState == PlayState.Playing
    val isPremium = item.isPremium
    // The premium label is looked up for every item, but the description below uses it only when
    // isPremium is true.
    val premiumContentDescription = provideString(StringKey.Common.ContentDescription.Premium)

    val stateContentDescriptionPlaying =
        provideString(StringKey.Common.ContentDescription.MediaState.Playing)

    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clickable(
                onClickLabel = provideString(StringKey.Common.ContentDescription.MediaAction.Play),
                onClick = onClick
            )
            .padding(16.dp)
            // merge the children into one node; its description is set below
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics {
                // takeIf yields null for non-premium items and listOfNotNull drops it. With title
                // "A" and subtitle "B", a premium item reads "A. B. " followed by the premium
                // label, while a non-premium one reads "A. B".
                contentDescription = listOfNotNull(item.title, item.subtitle, premiumContentDescription.takeIf { isPremium })
                    .joinToString(". ")

                // No state description is set for any state other than Playing, so those rows
                // announce only their content description.
                if (isPlaying) {
                    stateDescription = stateContentDescriptionPlaying
                }
            }
    ) {
        // The slot has a fixed 28dp size, so the text column keeps its position whether the slot
        // shows the 20dp icon, the 28dp ring or the 20dp indicator.
        Box(modifier = Modifier.size(28.dp), contentAlignment = Alignment.Center) {

            when (item.playState) {
                PlayState.Stopped -> {
                    Icon(
                        painter = painterResource(id = R.drawable.mcdpg_current_audio_control_play),
                        contentDescription = null,
                        tint = foregroundColor,
                        modifier = Modifier.size(20.dp)
                    )

                    // Declared after the icon, so it draws over it as a 28dp ring around the 20dp
                    // play icon. progressFraction is read as a share of the full ring, so 0.25
                    // draws a quarter arc in the half-transparent foreground color.
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        strokeWidth = 4.dp,
                        color = foregroundColor.copy(alpha = 0.5f),
                        trackColor = Color.Transparent,
                        progress = { item.progressFraction }
                    )
                }

                else -> {
                    AmaliaAudioIndicator(
                        modifier = Modifier.size(20.dp),
                        color = foregroundColor,
                        playing = isPlaying
                    )
                }
            }
        }

        Column {
            // The title may take up to two lines before it is cut with an ellipsis.
            Text(
                text = item.title,
                fontSize = 18.sp,
                color = foregroundColor,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Row {
                if (isPremium) {
                    // No content description here, because the row's merged description already
                    // carries the premium label.
                    Image(
                        painter = painterResource(id = item.premiumResId),
                        contentDescription = null
                    )
                }

                // The subtitle is kept to a single line, after the premium badge when there is
                // one.
                Text(
                    text = item.subtitle,
                    fontSize = 15.sp,
                    color = foregroundColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewPodcastPlaylistEmbedItem() {
    Column(
        modifier = Modifier.background(Color.Black)
    ) {
        // with brings the mock's default item into scope. The second row is a copy of it that
        // differs only in playState.
        with(MockPodcastPlaylistItemData) {
            PodcastPlaylistEmbedItem(
                item = default,
                onClick = {},
                foregroundColor = Color.White,
                modifier = Modifier.fillMaxWidth()
            )
            PodcastPlaylistEmbedItem(
                item = default.copy(playState = PlayState.Playing),
                onClick = {},
                foregroundColor = Color.White,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
