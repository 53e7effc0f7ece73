/*
 * Draws the header row of the podcast playlist embed: cover artwork, a two-line text block, and a
 * trailing button that depends on the current section. All content comes from a
 * `PodcastPlaylistEmbedState`. A non-null `errorCode` swaps both texts for error strings.
 * `onToggleAbout` is handed unchanged to whichever button is shown, so the caller decides what
 * toggling does to the section. The preview renders the header on black using mock data.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedSection
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState

@Composable
internal fun PodcastPlaylistEmbedHeader(
    state: PodcastPlaylistEmbedState,
    onToggleAbout: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null content description marks the artwork as decorative. Clipping comes before the
        // background so the fill follows the 5dp rounded corners rather than the square bounds.
        AsyncImage(
            model = state.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(65.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(PodcastPlaylistEmbedHeaderDefaults.imageBackgroundColor),
            placeholder = previewPlaceholder(),
            contentScale = ContentScale.Crop
        )
        // The 1f weight gives this column whatever width the image and trailing button leave over.
        // Merging descendants makes screen readers announce both texts as a single element.
        Column(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = true) {},
            horizontalAlignment = Alignment.Start
        ) {
            // Any non-null `errorCode` replaces the title with the generic error string, whatever
            // the title holds. For example, `errorCode = 3` shows the error string here and
            // `ErrorCode(3)` on the line below.
            Text(
                text = state.errorCode?.let { provideString(StringKey.Media.Audio.Embed.Podcast.Error) } ?: state.title,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = state.errorCode?.let { provideString(StringKey.Media.Audio.Embed.Podcast.ErrorCode(it)) } ?: state.subtitle,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 15.sp
                )
            )
        }
        // Only `Main` and `Description` get a button, and both buttons fire the same callback. Any
        // other section renders nothing, so the text column widens into the freed space.
        when (state.section) {
            PodcastPlaylistEmbedSection.Main -> {
                PodcastPlaylistEmbedMenuButton(onToggleAbout)
            }

            PodcastPlaylistEmbedSection.Description -> {
                PodcastPlaylistEmbedCloseAboutButton(onToggleAbout)
            }

            else -> {
            }
        }
    }
}

@Composable
@Preview
@Suppress("UnusedPrivateMember")
private fun PodcastPlaylistEmbedHeaderPreview() {
    // `with` brings the mock object's `state` into scope. The black box keeps the white texts
    // visible in the preview.
    with(PodcastPlaylistEmbedMockData) {
        Box(
            modifier = Modifier.background(Color.Black)
        ) {
            PodcastPlaylistEmbedHeader(
                state = state,
                onToggleAbout = {}
            )
        }
    }
}
