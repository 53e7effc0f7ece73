/*
 * Shows playback time as "position / duration" text, and only when the state marks the duration as
 * visible. Screen readers get a separate spoken version built from the two times' content
 * descriptions instead of the slash-joined text.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState

@Composable
internal fun PodcastPlaylistEmbedFooter(
    state: PodcastPlaylistEmbedState,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        if (state.isDurationVisible) {
            // Position goes before duration, the same order as in the visible text.
            val contDesc = provideString(
                StringKey.Common.ContentDescription.Progress(
                    state.position.contentDescription,
                    state.duration.contentDescription
                )
            )
            Text(
                text = state.position.formattedText + " / " + state.duration.formattedText,
                modifier = Modifier.semantics { contentDescription = contDesc },
                color = AmaliaColors.White,
                fontSize = 12.sp
            )
        }
    }
}
