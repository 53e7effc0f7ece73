/*
 * Shows a dialog that lists playlist episodes for screen-reader users. It has a clickable close
 * heading at the top and a lazily built list of PodcastPlaylistEmbedItem rows below it. Picking a
 * row calls dismiss first and then passes the episode to onEpisodeClick. Tapping the heading or
 * dismissing the dialog calls only dismiss.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

/**
 * Keeps no visibility state of its own, so the caller has to stop composing it when dismiss runs.
 */
@Composable
fun PodcastPlaylistEmbedScreenReaderEpisodeListDialog(
    episodes: List<PodcastPlaylistItemData>,
    onEpisodeClick: (PodcastPlaylistItemData) -> Unit,
    dismiss: () -> Unit
) {
    Dialog(onDismissRequest = { dismiss() }, content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.9f)
                .background(AmaliaColors.White)
        ) {
            // The heading semantics let screen readers jump straight to this close control.
            Text(
                text = provideString(StringKey.Common.ContentDescription.Close),
                color = AmaliaColors.Black,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { dismiss() }
                    .padding(10.dp)
                    .semantics { heading() },
                textAlign = TextAlign.Center,
            )

            // An empty episodes list leaves only the heading visible.
            LazyColumn {
                items(episodes) { episode ->
                    // Close the dialog before handing the chosen episode on
                    val onClick = {
                        dismiss()
                        onEpisodeClick.invoke(episode)
                    }
                    // Black rows stay readable against the white background set on the column.
                    val tintColor = AmaliaColors.Black

                    PodcastPlaylistEmbedItem(item = episode, onClick = onClick, foregroundColor = tintColor)
                }
            }
        }
    })
}

@Preview
@Composable
fun PreviewPodcastPlaylistEmbedScreenReaderEpisodeListDialog() {
    // Empty callbacks keep clicks in the preview inert.
    PodcastPlaylistEmbedScreenReaderEpisodeListDialog(
        episodes = PodcastPlaylistEmbedMockData.state.episodeItems,
        onEpisodeClick = {},
        dismiss = {},
    )
}
